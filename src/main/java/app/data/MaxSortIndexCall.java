/*
 * Reads the single value of a max(sort_index) query and returns it as an Integer, or null when
 * there is no value.
 */
package app.data;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class MaxSortIndexCall implements Callable {
    public final MotionCollectionDaoImpl dao;
    public final f5.x_2 query;

    public MaxSortIndexCall(MotionCollectionDaoImpl motionCollectionDaoImpl, f5.x_2 query) {
        this.dao = motionCollectionDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = h5.c_2.b(this.dao.database, this.query, false);
        Integer maxSortIndex;
        try {
            // SQL max over no rows yields one row holding NULL, so a collection with no links
            // reaches the null return through isNull rather than an empty cursor. Example: sort
            // indexes 2, 5 and 9 return 9.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    maxSortIndex = Integer.valueOf(cursor.getInt(0));
                    return maxSortIndex;
                }
            }
            maxSortIndex = null;
            return maxSortIndex;
        } finally {
            cursor.close();
            // h() runs after the cursor closes on every path, including the early return.
            this.query.h();
        }
    }
}
