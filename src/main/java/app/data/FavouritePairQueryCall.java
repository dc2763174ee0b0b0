/*
 * Turns each row of a caller-supplied query into an OldFavourite of id and collection id,
 * returning them in cursor order and closing the cursor in finally.
 */
package app.data;

import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import model.OldFavourite;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavouritePairQueryCall implements Callable {
    public final OldFavouritesDaoImpl dao;
    public final SupportSQLiteQuery query;

    public FavouritePairQueryCall(OldFavouritesDaoImpl oldFavouritesDaoImpl, SupportSQLiteQuery query) {
        this.dao = oldFavouritesDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = h5.c_2.b(this.dao.database, this.query, false);
        try {
            List arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column indexes are looked up again on every row rather than once before the
                // loop; for one cursor they come out the same each time.
                int columnIndex = cursor.getColumnIndex("id");
                int columnIndex2 = cursor.getColumnIndex("collection_id");
                long collectionId = 0;
                // A column left out of the query gives 0, so a query selecting only id yields
                // OldFavourite(id, 0) for each row.
                long id = columnIndex == -1 ? 0 : cursor.getLong(columnIndex);
                if (columnIndex2 != -1) {
                    collectionId = cursor.getLong(columnIndex2);
                }
                arrayList.add(new OldFavourite(id, collectionId));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
