package entity

import java.time.LocalDateTime
import java.time.ZonedDateTime

/**
 * A row of the motion table, keyed by videoId.
 */
data class MotionEntity(
    @JvmField val videoId: String,
    @JvmField val id: Long,
    @JvmField val previewUrl: String,
    @JvmField val videoUrl: String,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val createdDate: LocalDateTime,
    @JvmField val publishedAt: ZonedDateTime,
    @JvmField val isFavourite: Boolean,
    @JvmField val isRecentlyViewed: Boolean,
    @JvmField val viewedAt: LocalDateTime?,
)
