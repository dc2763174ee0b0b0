package relation

import entity.LayoutCollectionEntity

/**
 * A collection with its covers.
 */
data class CollectionWithCovers(
    @JvmField val collection: LayoutCollectionEntity,
    @JvmField val covers: List<CoverItem>,
)
