/*
 * Deletes actor-to-motion links whose motion_video_id matches no video_id left in the motion
 * table, pruning links after motions are removed.
 */
package app.data;

public final class MotionActorCrossRefDeleteStatement extends f5.z_2 {
    @Override
    public final String b() {
        return "DELETE FROM motion_actor_cross_ref WHERE motion_video_id not in (SELECT video_id FROM motion)";
    }

    public MotionActorCrossRefDeleteStatement(f5.s_2 roomDatabase) {
        super(roomDatabase);
    }
}
