/*
 * Reads motion_id, is_seen and published_at from each row into a MotionSeenState and returns them
 * in cursor order. The query is passed to h() only when this callable is finalized.
 */
package app.data;

import android.database.Cursor;

import entity.NewMotionInfoEntity;

import f5.s_2;
import f5.x_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SeenStateQuery implements Callable {
    public final MotionDaoImpl owner;
    public final x_2 query;

    public SeenStateQuery(MotionDaoImpl owner, x_2 query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        s_2 database = this.owner.database;
        Cursor cursor = h5.c_2.b(database, this.query, false);
        try {
            // Positions are resolved by name once, before the loop, and reused for every row.
            int columnIndexMotionId = h5.b_2.b(cursor, "motion_id");
            int columnIndexIsSeen = h5.b_2.b(cursor, "is_seen");
            int columnIndexPublishedAt = h5.b_2.b(cursor, "published_at");
            ArrayList<NewMotionInfoEntity> list2 = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long motionId = cursor.getLong(columnIndexMotionId);
                // Any nonzero is_seen counts as seen. For example, 1 gives true and 0 gives false.
                boolean isSeen = cursor.getInt(columnIndexIsSeen) != 0;
                long publishedAt = cursor.getLong(columnIndexPublishedAt);
                // The constructor takes published_at before is_seen, which is the reverse of the
                // order the columns are read.
                list2.add(new NewMotionInfoEntity(motionId, publishedAt, isSeen));
            }
            return list2;
        } finally {
            // The cursor is closed on every path, including when a row read throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.h();
    }
}
