/*
 * Links an actor id to a motion video id, both string keys.
 */
package store.crossref

data class MotionActorCrossRef(
    val actorId: String,
    val motionVideoId: String,
)
