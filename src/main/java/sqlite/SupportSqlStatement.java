// Stands for androidx.sqlite.db.SupportSQLiteStatement under another name: hands on to the real library.
package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SupportSqlStatement extends j5.f_2 implements SupportSQLiteStatement {
    public SupportSqlStatement(SupportSQLiteStatement statement) { super(statement); }

    @Override public void bindNull(int index) { statement.bindNull(index); }
    @Override public void bindString(int index, String value) { statement.bindString(index, value); }
    @Override public void bindLong(int index, long value) { statement.bindLong(index, value); }
    @Override public void bindDouble(int index, double value) { statement.bindDouble(index, value); }
    @Override public void bindBlob(int index, byte[] value) { statement.bindBlob(index, value); }
    @Override public void clearBindings() { statement.clearBindings(); }
    @Override public void close() throws java.io.IOException { statement.close(); }
    @Override public void execute() { statement.execute(); }
    @Override public int executeUpdateDelete() { return statement.executeUpdateDelete(); }
    @Override public long simpleQueryForLong() { return statement.simpleQueryForLong(); }
    @Override public String simpleQueryForString() { return statement.simpleQueryForString(); }
}
