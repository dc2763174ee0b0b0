/*
 * Pairs a cover id with a collection id and a sortIndex position.
 */
package store.crossref

data class CoverCollectionCrossRef(
    val coverId: Long,
    val collectionId: Long,
    val sortIndex: Int,
)
