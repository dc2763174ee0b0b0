package entity

/**
 * A row of the new_motions_info table: a motion published lately and whether it was seen.
 */
data class NewMotionInfoEntity(
    @JvmField val id: Long,
    @JvmField val publishedAt: Long,
    @JvmField val isViewed: Boolean,
)
