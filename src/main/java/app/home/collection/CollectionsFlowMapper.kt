package app.home.collection

class CollectionsFlowMapper(private val repository: CollectionRepositoryImpl) {

    suspend fun map(
        collections: List<CollectionWithMotion>,
    ): List<ContentSourceInfo> {
        // Motions are sorted by position before mapping, so updateNewStatus receives them in
        // display order. It runs once per collection.
        return collections.map { item ->
            val mapped = item.motions
                .sortedWith(GroupPositionComparator())
                .map { repository.motionMapper.map(it.motion, it.actors, false) }
            CollectionMapper.toContentSource(item, repository.newMotionsDataSource.updateNewStatus(mapped))
        }
    }

    private class GroupPositionComparator : Comparator<MotionViewWithActors> {

        override fun compare(o1: MotionViewWithActors, o2: MotionViewWithActors): Int {
            return compareValues(o1.motion.position, o2.motion.position)
        }
    }
}
