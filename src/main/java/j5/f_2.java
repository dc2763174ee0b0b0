// Stands for androidx.sqlite.db.SupportSQLiteStatement under its obfuscated name: hands on to the real library.
package j5;

import androidx.sqlite.db.SupportSQLiteStatement;

public class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) { this.statement = statement; }

    public final void Q0(int index) { statement.bindNull(index); }
    public final void n0(int index, String value) { statement.bindString(index, value); }
    public final void C0(int index, long value) { statement.bindLong(index, value); }
    public final int s() { return statement.executeUpdateDelete(); }
    public final long executeInsert() { return statement.executeInsert(); }
}
