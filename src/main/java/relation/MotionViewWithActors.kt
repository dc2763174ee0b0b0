package relation

import entity.MotionActorEntity

/**
 * A motion_view row with the actors linked to its motion through motion_actor_cross_ref.
 */
data class MotionViewWithActors(
    @JvmField val entity: MotionView,
    @JvmField val actors: List<MotionActorEntity>,
) {
    /** The catalogue code's name for [entity]. */
    val motion: MotionView get() = entity
}
