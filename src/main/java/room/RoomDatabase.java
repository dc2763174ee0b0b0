// Stands for androidx.room.RoomDatabase under another name in the DAOs: hands on to the real library.
package room;

import sqlite.SupportSqlStatement;

public abstract class RoomDatabase extends f5.s_2 {
    @Override
    public SupportSqlStatement d(String sql) { return new SupportSqlStatement(compileStatement(sql)); }
}
