/*
 * Combines local and remote collections into one list ordered by position.
 */
package app.home.collection

import clipdata.ContentSourceInfo

class MergeCollectionsFunction {

    operator fun invoke(
        local: List<ContentSourceInfo>,
        remote: List<ContentSourceInfo>,
    ): List<ContentSourceInfo> {
        // Duplicates are not removed. Remote items come first, and the sort is stable, so at an
        // equal position a remote item stays ahead of a local one.
        return (remote + local)
            .sortedWith(CollectionSortComparator())
    }

    private class CollectionSortComparator : Comparator<ContentSourceInfo> {

        override fun compare(o1: ContentSourceInfo, o2: ContentSourceInfo): Int {
            return compareValues(o1.position, o2.position)
        }
    }
}
