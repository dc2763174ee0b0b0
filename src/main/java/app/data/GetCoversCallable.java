/*
 * Reads layout collections together with their cover lists and returns one CollectionWithCovers
 * for each cursor row, in cursor order. In the first pass every distinct collection id gets an
 * empty list in a map keyed by long. The repository's loadCovers fills those lists. The cursor is
 * then rewound, and the second pass builds each LayoutCollectionEntity and pairs it with the list
 * stored under its id. All of this runs between database.c() and database.k(), and o() is reached
 * only after both passes finish.
 */
package app.data;

import android.database.Cursor;

import audience.AudienceConverter;

import entity.LayoutCollectionEntity;

import f5.x_2;

import relation.CollectionWithCovers;
import relation.CoverItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GetCoversCallable implements Callable {
    public final LayoutCollectionDao2 repository;
    public final x_2 query;

    public GetCoversCallable(LayoutCollectionDao2 repository, x_2 query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        this.repository.database.c();
        ArrayList<CollectionWithCovers> result;
        try {
            Cursor cursor = h5.c_2.b(this.repository.database, this.query, true);
            try {
                // Column positions are looked up by name once, before any row is read, and both
                // passes reuse them.
                int idColumn = h5.b_2.b(cursor, "id");
                int titleColumn = h5.b_2.b(cursor, "title");
                int audienceColumn = h5.b_2.b(cursor, "audience");
                int withSeeAllColumn = h5.b_2.b(cursor, "with_see_all");
                int sortIndexColumn = h5.b_2.b(cursor, "sort_index");
                int cursorColumn = h5.b_2.b(cursor, "cursor");
                // First pass: one cover list per collection id, filled in a single batch by loadCovers
                n0.d_2<ArrayList<CoverItem>> coversById = new n0.d_2<>();
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    // A repeated id keeps its first list. For example, ids 7, 9, 7 leave two keys,
                    // 7 and 9.
                    if (coversById.e(id, null) == null) {
                        coversById.i(id, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second loop starts at row zero again.
                // Without it the cursor would already be past the end and the result would be
                // empty.
                cursor.moveToPosition(-1);
                // This must run before the second pass, because the lists it fills are the ones
                // read out by id below.
                this.repository.loadCovers(coversById);
                // The capacity equals the row count because exactly one item is added per row.
                result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    LayoutCollectionEntity collection;
                    // When all six columns are NULL the collection is null, but the row still
                    // produces an item, so the output length always matches the row count.
                    if (cursor.isNull(idColumn) && cursor.isNull(titleColumn) && cursor.isNull(audienceColumn)
                            && cursor.isNull(withSeeAllColumn) && cursor.isNull(sortIndexColumn)
                            && cursor.isNull(cursorColumn)) {
                        collection = null;
                    } else {
                        long id = cursor.getLong(idColumn);
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        int audienceValue = cursor.getInt(audienceColumn);
                        // The raw int is passed through g1_2.x, and the int it returns is what the
                        // entity stores.
                        int audience = AudienceConverter.toAudience(audienceValue);
                        // Any nonzero value counts as true, so both 1 and 2 give true.
                        boolean withSeeAll = cursor.getInt(withSeeAllColumn) != 0;
                        int sortIndex = cursor.getInt(sortIndexColumn);
                        String pageCursor = cursor.isNull(cursorColumn) ? null : cursor.getString(cursorColumn);
                        collection = new LayoutCollectionEntity(
                                id,
                                title,
                                audience,
                                withSeeAll,
                                sortIndex,
                                pageCursor
                        );
                    }
                    // The id is read again even for an all-NULL row. An id missing from the map
                    // gets a fresh empty list, so covers is never null.
                    ArrayList<CoverItem> covers = coversById.e(cursor.getLong(idColumn), null);
                    if (covers == null) {
                        covers = new ArrayList<>();
                    }
                    result.add(new CollectionWithCovers(collection, covers));
                }
                // Reached only when every row was built. Any exception skips it and goes to the
                // finally blocks.
                this.repository.database.o();
            } finally {
                cursor.close();
            }
        } finally {
            // Runs on every path, after the inner finally has closed the cursor.
            this.repository.database.k();
        }
        return result;
    }

    @Override
    public final void finalize() {
        // h() on the query runs only when the garbage collector finalizes this object, not at the
        // end of call(). This means call() can run more than once with the same query.
        query.h();
    }
}
