/*
 * Deletes cover-to-collection links whose cover_id matches no id left in the cover table, so links
 * are pruned once their covers are gone.
 */
package app.data;

public final class CoverCollectionCrossRefDeleteStatement extends f5.z_2 {
    @Override
    public final String b() {
        return "DELETE FROM cover_collection_cross_ref WHERE cover_id NOT IN (SELECT id FROM cover)";
    }

    public CoverCollectionCrossRefDeleteStatement(f5.s_2 roomDatabase) {
        super(roomDatabase);
    }
}
