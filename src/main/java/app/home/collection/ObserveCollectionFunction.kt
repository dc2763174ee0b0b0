/*
 * Builds one page of a collection from its motions. The motions are sorted by position, mapped
 * locally, and updated with their new status by the repository's data source.
 */
package app.home.collection

import clip.ClipInfo
import paging.Page
import relation.MotionViewWithActors

class ObserveCollectionFunction(
    private val repository: CollectionRepositoryImpl,
    private val timestamp: Long,
) {

    suspend operator fun invoke(motions: List<MotionViewWithActors>): Page<ClipInfo.ClipIds> {
        val mapped = motions
            .sortedWith(ItemOrderComparator())
            .map { repository.motionMapper.mapLocal(it.motion, it.actors, false) }
        val motionsWithNew = repository.newMotionsDataSource.updateNewStatus(mapped)
        // The timestamp is fixed at construction, so every call asks the local data source for the
        // same name and uses it as the page's next cursor.
        val pageName = repository.localDataSource.getMotionName(timestamp)
        return Page(
            items = motionsWithNew,
            nextCursor = pageName,
        )
    }

    private class ItemOrderComparator : Comparator<MotionViewWithActors> {

        override fun compare(o1: MotionViewWithActors, o2: MotionViewWithActors): Int {
            return compareValues(o1.motion.position, o2.motion.position)
        }
    }
}
