/*
 * Maps each row of a query over motion_id, is_seen and published_at into a NewMotionInfoEntity,
 * closing the cursor and calling the query's h() in finally.
 */
package app.data;

import android.database.Cursor;

import entity.NewMotionInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MotionSeenQueryCall implements Callable {
    public final MotionDaoImpl dao;
    public final f5.x_2 query;

    public MotionSeenQueryCall(MotionDaoImpl motionDaoImpl, f5.x_2 query) {
        this.dao = motionDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = h5.c_2.b(this.dao.database, this.query, false);
        try {
            int columnIndexOrThrow = h5.b_2.b(cursor, "motion_id");
            int columnIndexOrThrow2 = h5.b_2.b(cursor, "is_seen");
            int columnIndexOrThrow3 = h5.b_2.b(cursor, "published_at");
            List arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor order is motion id, published_at, then the seen flag, not the
                // lookup order; is_seen is true for any nonzero value, so 1 gives true and 0 gives
                // false.
                arrayList.add(new NewMotionInfoEntity(cursor.getLong(columnIndexOrThrow), cursor.getLong(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow2) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.query.h();
        }
    }
}
