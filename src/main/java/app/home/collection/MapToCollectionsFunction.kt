package app.home.collection

class MapToCollectionsFunction {

    operator fun invoke(collections: List<CollectionWithCovers>): List<ContentSourceInfo> {
        return collections.map { original ->
            val (collection, covers) = original
            // Covers sort ascending by position. Equal positions keep their input order because
            // sortedWith is stable.
            val mappedCovers = covers.sortedWith(MotionOrderComparator())
                .map { ClipInfo.Cover(it.id, it.motionId, it.title, it.previewUrl, it.videoUrl, it.isLocked) }
            // The sixth argument is true only when collection.type equals 3. The last two
            // arguments are always null and false here.
            ContentSourceInfo(
                collection.id,
                collection.name,
                collection.position,
                mappedCovers,
                collection.isPremium,
                collection.type == 3,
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
