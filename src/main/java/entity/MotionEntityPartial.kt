package entity

/**
 * The columns of a motion row that a catalogue update rewrites; dates and flags stay as stored.
 */
data class MotionEntityPartial(
    @JvmField val videoId: String,
    @JvmField val previewUrl: String,
    @JvmField val videoUrl: String,
    @JvmField val title: String,
    @JvmField val subtitle: String,
)
