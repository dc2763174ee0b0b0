/*
 * Links an actor id to a motion video id, both string keys.
 */
package store.crossref

data class MotionActorCrossRef(
    @JvmField
    val actorId: String,
    @JvmField
    val motionVideoId: String,
)
