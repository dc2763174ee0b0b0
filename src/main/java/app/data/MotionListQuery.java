/*
 * Runs the query once and builds one entry per row with VideoRepository.readMotion, returning the
 * entries in cursor order.
 */
package app.data;

import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MotionListQuery implements Callable {
    public final VideoRepository owner;
    public final SupportSQLiteQuery query;

    public MotionListQuery(VideoRepository owner, SupportSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursor = h5.c_2.b(
                this.owner.database,
                this.query,
                false
        );
        try {
            // Sized to the row count. With no rows the loop never runs and an empty list is
            // returned.
            ArrayList list2 = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list2.add(
                        VideoRepository.readMotion(
                                this.owner,
                                cursor
                        )
                );
            }
            return list2;
        } finally {
            // Closed in finally so the cursor is released even if readMotion throws. h() is never
            // called on the query here.
            cursor.close();
        }
    }
}
