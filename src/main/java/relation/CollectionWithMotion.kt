package relation

import entity.LayoutCollectionEntity

/**
 * A collection with its motions and their actors.
 */
data class CollectionWithMotion(
    @JvmField val collection: LayoutCollectionEntity,
    @JvmField val motions: List<MotionViewWithActors>,
)
