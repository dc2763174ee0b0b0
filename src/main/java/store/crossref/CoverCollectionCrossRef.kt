/*
 * Pairs a cover id with a collection id and a sortIndex position.
 */
package store.crossref

data class CoverCollectionCrossRef(
    @JvmField
    val coverId: Long,
    @JvmField
    val collectionId: Long,
    @JvmField
    val sortIndex: Int,
)
