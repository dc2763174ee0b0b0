// Stands for androidx.room.RoomDatabase under another name in the DAOs: hands on to the real library.
package database;

import sqlite.SupportSqlStatement;

public abstract class RoomDatabase extends room.RoomDatabase {
    @Override
    public SupportSqlStatement compileStatement(String sql) { return new SupportSqlStatement(super.compileStatement(sql)); }
}
