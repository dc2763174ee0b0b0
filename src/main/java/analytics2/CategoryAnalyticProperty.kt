/*
 * Holds a category's id, title, pro flag and new flag for analytics, filled from either a
 * ContentSourceInfo or an EntitlementStatus.
 */
package analytics2

import clipdata.ContentSourceInfo
import clipdata.EntitlementStatus

data class CategoryAnalyticProperty(
    val id: Long,
    val title: String?,
    val isPro: Boolean,
    val hasNew: Boolean
) {
    constructor(category: ContentSourceInfo) : this(
        id = category.id,
        title = category.title,
        isPro = category.isPro,
        hasNew = category.hasNew
    )

    /**
     * Here hasNew comes from the caller rather than from the source object.
     */
    constructor(category: EntitlementStatus, hasNew: Boolean) : this(
        id = category.id,
        title = category.title,
        isPro = category.isPro,
        hasNew = hasNew
    )
}
