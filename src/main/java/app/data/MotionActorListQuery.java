/*
 * Turns each cursor row into a MotionActorEntity with an id and a preview URL and returns them in
 * cursor order, closing the cursor in finally. The row count sets the list's initial capacity, so
 * an empty result gives an empty list.
 */
package app.data;

import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import entity.MotionActorEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MotionActorListQuery implements Callable {
    public final MotionActorDaoImpl owner;
    public final SupportSQLiteQuery query;

    public MotionActorListQuery(MotionActorDaoImpl owner, SupportSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursor = h5.c_2.b(owner.database, this.query, false);
        try {
            ArrayList<MotionActorEntity> actors = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                MotionActorDaoImpl dao = this.owner;
                // This only throws NullPointerException when owner is null; dao is not used for
                // anything else.
                dao.getClass();
                String id;
                // Columns are optional here, a missing column reads as null
                int idIndex = cursor.getColumnIndex("id");
                int previewUrlIndex = cursor.getColumnIndex("preview_url");
                // Both -1 from getColumnIndex and a NULL value give null. For example, a row
                // holding only id 'x' becomes MotionActorEntity('x', null).
                id = idIndex == -1 || cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String previewUrl = null;
                if (previewUrlIndex != -1 && !cursor.isNull(previewUrlIndex)) {
                    previewUrl = cursor.getString(previewUrlIndex);
                }
                actors.add(new MotionActorEntity(id, previewUrl));
            }
            return actors;
        } finally {
            cursor.close();
        }
    }
}
