// Stands for androidx.room.RoomSQLiteQuery under another name: g = acquire, h = release; hands on to the
// real library.
package room;

import androidx.room.RoomSQLiteQuery;

public final class RoomSqlQuery extends f5.x_2 {
    private RoomSqlQuery(RoomSQLiteQuery query) { super(query); }

    public static RoomSqlQuery g(int argCount, String sql) { return new RoomSqlQuery(RoomSQLiteQuery.acquire(sql, argCount)); }

    public void bindNull(int index) { query.bindNull(index); }
    public void bindString(int index, String value) { query.bindString(index, value); }
    public void bindLong(int index, long value) { query.bindLong(index, value); }
    public void release() { query.release(); }
}
