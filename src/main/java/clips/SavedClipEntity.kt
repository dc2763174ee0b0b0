package clips

/**
 * A row of the saved_clip table: a rendered clip and the motion it was made from.
 */
data class SavedClipEntity(
    val id: Long?,
    val videoUrl: String,
    val height: Int,
    val width: Int,
    val collectionId: Long?,
    val motionId: Long?,
    val createdAt: Long,
    val motionVideoId: String?,
)
