// Stands for androidx.room.EntityInsertionAdapter under another name: hands on to the real library's
// SharedSQLiteStatement.
package database;

import sqlite.SupportSqlStatement;

public abstract class InsertionAdapter extends androidx.room.SharedSQLiteStatement {
    public InsertionAdapter(androidx.room.RoomDatabase database) { super(database); }

    public abstract void bind(SupportSqlStatement statement, Object entity);

    @Override
    public final SupportSqlStatement acquire() { return new SupportSqlStatement(super.acquire()); }

    public final void release(SupportSqlStatement statement) { super.release(statement.statement); }

    public final void insert(Object entity) {
        SupportSqlStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
