// Stands for androidx.room.RoomSQLiteQuery under its obfuscated name: g = acquire, h = release; hands on
// to the real library.
package f5;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class x_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    protected x_2(RoomSQLiteQuery query) { this.query = query; }

    public static x_2 g(int argCount, String sql) { return new x_2(RoomSQLiteQuery.acquire(sql, argCount)); }

    public final void Q0(int index) { query.bindNull(index); }
    public final void n0(int index, String value) { query.bindString(index, value); }
    public final void C0(int index, long value) { query.bindLong(index, value); }
    public final void h() { query.release(); }

    @Override public String getSql() { return query.getSql(); }
    @Override public int getArgCount() { return query.getArgCount(); }
    @Override public void bindTo(SupportSQLiteProgram statement) { query.bindTo(statement); }
}
