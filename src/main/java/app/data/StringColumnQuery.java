/*
 * Reads the first column of every row as a String, using null where the value is NULL, and returns
 * the strings in cursor order.
 */
package app.data;

import android.database.Cursor;

import f5.x_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringColumnQuery implements Callable {
    public final VideoRepository owner;
    public final x_2 query;

    public StringColumnQuery(VideoRepository owner, x_2 query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursor = h5.c_2.b(this.owner.database, this.query, false);
        try {
            // Sized to the row count. No rows gives an empty list.
            ArrayList<String> ids = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = !cursor.isNull(0) ? cursor.getString(0) : null;
                ids.add(id);
            }
            return ids;
        } finally {
            cursor.close();
            // h() on the query runs at the end of every call, right after the cursor closes and
            // even when reading threw.
            this.query.h();
        }
    }
}
