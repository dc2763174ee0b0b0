package clipdata

import clip.ClipInfo

/**
 * A home collection as the screens see it: its motions or covers in [items], [cursor] for the
 * next page, and [hasNew] while one of its motions is new.
 */
data class ContentSourceInfo(
    val id: Long,
    val title: String,
    val position: Int,
    val items: List<ClipInfo>,
    val featured: Boolean,
    val isPro: Boolean,
    val cursor: String?,
    val hasNew: Boolean,
)
