/*
 * Builds the display model for each collection. Its motions are sorted by position, each is mapped
 * locally through the repository's mapper, the list goes through the new-motions data source to
 * get its new status, and the result is wrapped as ContentSourceInfo. Motions that share a
 * position keep their input order, because sortedWith is stable.
 */
package app.home.collection

import clipdata.ContentSourceInfo
import mapper.toContentSourceInfo
import relation.CollectionWithMotion
import relation.MotionViewWithActors

class CollectionsFlowMapper(private val repository: CollectionRepositoryImpl) {

    suspend fun map(
        collections: List<CollectionWithMotion>,
    ): List<ContentSourceInfo> {
        return collections.map { item ->
            val mapped = item.motions
                .sortedWith(GroupPositionComparator())
                .map { repository.motionMapper.mapLocal(it.motion, it.actors, false) }
            item.toContentSourceInfo(repository.newMotionsDataSource.updateNewStatus(mapped))
        }
    }

    private class GroupPositionComparator : Comparator<MotionViewWithActors> {

        override fun compare(o1: MotionViewWithActors, o2: MotionViewWithActors): Int {
            // Sorts ascending by position; compareValues places a null before any non-null value.
            return compareValues(o1.motion.position, o2.motion.position)
        }
    }
}
