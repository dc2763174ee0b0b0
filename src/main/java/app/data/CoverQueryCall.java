/*
 * Runs a caller-supplied query on the cover dao's database and turns every result row into a Cover
 * through CoverDaoImpl.mapCover, keeping cursor order.
 */
package app.data;

import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CoverQueryCall implements Callable {
    public final CoverDaoImpl dao;
    public final SupportSQLiteQuery query;

    public CoverQueryCall(CoverDaoImpl coverDaoImpl, SupportSQLiteQuery query) {
        this.dao = coverDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = h5.c_2.b(this.dao.database, this.query, false);
        try {
            // Sized to the row count up front; an empty result gives an empty list, and the cursor
            // is closed in finally even if mapping throws.
            List arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(CoverDaoImpl.mapCover(this.dao, cursor));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
