package entity

/**
 * A row of the layout_collection table; audience is held one above its stored value.
 */
data class LayoutCollectionEntity(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val audience: Int,
    @JvmField val withSeeAll: Boolean,
    @JvmField val sortIndex: Int,
    @JvmField val cursor: String?,
)
