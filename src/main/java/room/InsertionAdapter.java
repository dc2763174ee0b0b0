// Stands for androidx.room.EntityInsertionAdapter / EntityDeletionOrUpdateAdapter under another name, with
// the statement under its other name; hands on to f5.k_2.
package room;

import sqlite.SupportSqlStatement;

public abstract class InsertionAdapter extends f5.k_2 {
    public InsertionAdapter(androidx.room.RoomDatabase database) { super(database); }

    public abstract void d(SupportSqlStatement statement, Object entity);

    @Override
    public final void d(j5.f_2 statement, Object entity) {
        d(statement instanceof SupportSqlStatement ? (SupportSqlStatement) statement : new SupportSqlStatement(statement.statement), entity);
    }

    @Override
    public final SupportSqlStatement a() { return new SupportSqlStatement(acquire()); }
}
