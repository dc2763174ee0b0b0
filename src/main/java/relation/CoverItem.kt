package relation

import java.time.LocalDateTime

/**
 * A row of the cover_view view: a cover with its place in one collection.
 */
data class CoverItem(
    @JvmField val id: Long,
    @JvmField val collectionId: Long,
    @JvmField val sortIndex: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val previewUrl: String,
    @JvmField val audience: Int,
    @JvmField val createdDate: LocalDateTime,
) {
    val position: Int get() = sortIndex
}
