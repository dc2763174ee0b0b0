/*
 * Supplies the INSERT OR IGNORE for cover_collection_cross_ref and binds a CoverCollectionCrossRef
 * into its three placeholders: cover id, collection id and sort index, in that order.
 */
package app.data;

import store.crossref.CoverCollectionCrossRef;

public final class CoverCollectionCrossRefInsertion extends f5.k_2 {
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `cover_collection_cross_ref` (`cover_id`,`collection_id`,`sort_index`) VALUES (?,?,?)";
    }

    public CoverCollectionCrossRefInsertion(f5.s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void d(j5.f_2 statement, Object entity) {
        CoverCollectionCrossRef coverCollectionCrossRef = (CoverCollectionCrossRef) entity;
        // All three values bind through C0 with no null branch; sortIndex is widened to long at
        // position 3.
        statement.C0(1, coverCollectionCrossRef.coverId);
        statement.C0(2, coverCollectionCrossRef.collectionId);
        statement.C0(3, (long) coverCollectionCrossRef.sortIndex);
    }
}
