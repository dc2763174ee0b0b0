package images

/**
 * A row of the processed_image table: a photo already checked for faces.
 */
data class ProcessedImage(
    @JvmField val path: String,
    @JvmField val sortIndex: Long,
    @JvmField val hasFace: Boolean,
)
