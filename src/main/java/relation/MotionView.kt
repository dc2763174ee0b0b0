package relation

import effect.Effect
import java.time.LocalDateTime
import java.time.ZonedDateTime

/**
 * A row of the motion_view view: a motion with its place in one collection.
 */
data class MotionView(
    @JvmField val videoId: String,
    @JvmField val id: Long,
    @JvmField val collectionId: Long,
    @JvmField val previewUrl: String,
    @JvmField val videoUrl: String,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val isFavourite: Boolean,
    @JvmField val sortIndex: Int,
    @JvmField val isPro: Boolean,
    @JvmField val createdDate: LocalDateTime,
    @JvmField val publishedAt: ZonedDateTime,
    @JvmField val isRecentlyViewed: Boolean,
    @JvmField val viewedAt: LocalDateTime?,
    @JvmField val animateCount: Long,
    @JvmField val effect: Effect,
) {
    val position: Int get() = sortIndex
}
