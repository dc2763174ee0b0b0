/*
 * Loads layout collections together with their motion views in two passes over one cursor. The
 * first pass puts each distinct collection id into a long-keyed map with an empty list, the dao's
 * loadMotionViews receives that map, and the second pass builds one CollectionWithMotion per row
 * from the entity columns and the list stored under its id. Both passes run between database.c()
 * and a k() in finally, with o() reached only after the second pass finishes.
 */
package app.data;

import android.database.Cursor;

import audience.AudienceConverter;

import entity.LayoutCollectionEntity;

import relation.CollectionWithMotion;
import relation.MotionViewWithActors;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CoverWithMotionsQueryCall implements Callable {
    public final LayoutCollectionDao2 dao;
    public final f5.x_2 query;

    public CoverWithMotionsQueryCall(LayoutCollectionDao2 layoutCollectionDao2, f5.x_2 query) {
        this.dao = layoutCollectionDao2;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.c();
        ArrayList arrayList;
        try {
            Cursor cursor = h5.c_2.b(this.dao.database, this.query, true);
            try {
                int columnIndexOrThrow = h5.b_2.b(cursor, "id");
                int columnIndexOrThrow2 = h5.b_2.b(cursor, "title");
                int columnIndexOrThrow3 = h5.b_2.b(cursor, "audience");
                int columnIndexOrThrow4 = h5.b_2.b(cursor, "with_see_all");
                int columnIndexOrThrow5 = h5.b_2.b(cursor, "sort_index");
                int columnIndexOrThrow6 = h5.b_2.b(cursor, "cursor");
                // Collect all collection ids first so their motion views can be loaded together
                n0.d_2<ArrayList<MotionViewWithActors>> longArrayMap = new n0.d_2<>();
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(columnIndexOrThrow);
                    // e(id, null) returns null only for an id not yet stored, so a repeated id
                    // keeps the list made for its first row and those rows later share that list.
                    if (((ArrayList) longArrayMap.e(id, null)) == null) {
                        longArrayMap.i(id, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row; without it the second loop would start past the
                // end and return an empty list.
                cursor.moveToPosition(-1);
                this.dao.loadMotionViews(longArrayMap);
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    LayoutCollectionEntity layoutCollectionEntity;
                    // A row whose six columns are all null gives a null entity, yet a
                    // CollectionWithMotion is still added for it.
                    if (cursor.isNull(columnIndexOrThrow) && cursor.isNull(columnIndexOrThrow2) && cursor.isNull(columnIndexOrThrow3)
                            && cursor.isNull(columnIndexOrThrow4) && cursor.isNull(columnIndexOrThrow5) && cursor.isNull(columnIndexOrThrow6)) {
                        layoutCollectionEntity = null;
                    } else {
                        // with_see_all maps to true for any nonzero value, title and cursor keep
                        // nulls, and audience goes through AudienceConverter.toAudience.
                        layoutCollectionEntity = new LayoutCollectionEntity(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), AudienceConverter.toAudience(cursor.getInt(columnIndexOrThrow3)), cursor.getInt(columnIndexOrThrow4) != 0, cursor.getInt(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                    }
                    // Falls back to a fresh empty list when the map has no entry, so the motions
                    // list handed on is never null.
                    ArrayList arrayList2 = (ArrayList) longArrayMap.e(cursor.getLong(columnIndexOrThrow), null);
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }
                    arrayList.add(new CollectionWithMotion(layoutCollectionEntity, arrayList2));
                }
                this.dao.database.o();
            } finally {
                cursor.close();
            }
        } finally {
            this.dao.database.k();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        this.query.h();
    }
}
