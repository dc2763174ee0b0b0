/*
 * Runs the query once and maps every row through LayoutCollectionDao2.readCollection, returning
 * the entities in cursor order. The cursor is closed in finally even when a row fails to map.
 */
package app.data;

import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GetCollectionsCallable implements Callable {
    public final LayoutCollectionDao2 repository;
    public final SupportSQLiteQuery query;

    public GetCollectionsCallable(LayoutCollectionDao2 repository, SupportSQLiteQuery query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursor = h5.c_2.b(this.repository.database, this.query, false);
        try {
            // Sized to the row count. With no rows the loop never runs and an empty list comes
            // back, never null.
            ArrayList entities = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                entities.add(LayoutCollectionDao2.readCollection(this.repository, cursor));
            }
            return entities;
        } finally {
            cursor.close();
        }
    }
}
