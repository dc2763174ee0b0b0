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
) {
    /** The catalogue code's names for [sortIndex], [withSeeAll] and [audience] (3 is pro only). */
    val position: Int get() = sortIndex
    val featured: Boolean get() = withSeeAll
    val accessLevel: Int get() = audience
}
