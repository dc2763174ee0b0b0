package entity

/**
 * A row of the motion_actor table.
 */
data class MotionActorEntity(
    @JvmField val id: String,
    @JvmField val previewUrl: String,
)
