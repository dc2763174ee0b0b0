/*
 * Binds one actor-to-motion link into an INSERT OR IGNORE on motion_actor_cross_ref: b supplies
 * the SQL and d fills its two placeholders from a MotionActorCrossRef, actor id first and motion
 * video id second.
 */
package app.data;

import store.crossref.MotionActorCrossRef;

public final class ActorCrossRefInsertion extends f5.k_2 {
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `motion_actor_cross_ref` (`actor_id`,`motion_video_id`) VALUES (?,?)";
    }

    public ActorCrossRefInsertion(f5.s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void d(j5.f_2 statement, Object entity) {
        // The entity arrives as Object and is cast here, so any other type fails with
        // ClassCastException. A null id goes through Q0 instead of n0 at the same position.
        MotionActorCrossRef motionActorCrossRef = (MotionActorCrossRef) entity;
        if (motionActorCrossRef.actorId == null) {
            statement.Q0(1);
        } else {
            statement.n0(1, motionActorCrossRef.actorId);
        }
        if (motionActorCrossRef.motionVideoId == null) {
            statement.Q0(2);
        } else {
            statement.n0(2, motionActorCrossRef.motionVideoId);
        }
    }
}
