/*
 * Converts each collection and its covers into ContentSourceInfo without going through the
 * repository. Covers are sorted by position before mapping, so the order of the input list does
 * not matter.
 */
package app.home.collection

import clip.ClipInfo
import clipdata.ContentSourceInfo
import relation.CollectionWithCovers
import relation.CoverItem

class MapToCollectionsFunction {

    operator fun invoke(collections: List<CollectionWithCovers>): List<ContentSourceInfo> {
        return collections.map { original ->
            val (collection, covers) = original
            val mappedCovers = covers.sortedWith(MotionOrderComparator())
                .map { ClipInfo.Cover(it.id, it.collectionId, it.title, it.subtitle, it.previewUrl, it.audience == 3) }
            ContentSourceInfo(
                collection.id,
                collection.title,
                collection.position,
                mappedCovers,
                collection.featured,
                collection.accessLevel == 3,
                null,
                false,
            )
        }
    }

    private class MotionOrderComparator : Comparator<CoverItem> {

        override fun compare(o1: CoverItem, o2: CoverItem): Int {
            return compareValues(o1.position, o2.position)
        }
    }
}
