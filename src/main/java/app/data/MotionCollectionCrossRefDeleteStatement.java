/*
 * Deletes motion-to-collection links whose motion_video_id matches no video_id left in the motion
 * table, so links to removed motions are pruned.
 */
package app.data;

public final class MotionCollectionCrossRefDeleteStatement extends f5.z_2 {
    @Override
    public final String b() {
        return "DELETE FROM motion_collection_cross_ref WHERE motion_video_id not in (SELECT video_id FROM motion)";
    }

    public MotionCollectionCrossRefDeleteStatement(f5.s_2 roomDatabase) {
        super(roomDatabase);
    }
}
