/*
 * Records and lists recently viewed motions through RecentMotionDataSource, running each call on
 * the I/O dispatcher and turning any thrown exception into a failed Result.
 */
package app.recent.repository

import clip.ClipInfo.ClipIds
import dispatchers.DispatcherProvider
import app.data.source.SelectionRepository
import mapper.MotionMapper
import recent.data.RecentMotionDataSource
import relation.MotionViewWithActors
import kotlinx.coroutines.withContext

class RecentlyViewedMotionRepositoryImpl(
    private val dataSource: RecentMotionDataSource,
    private val converter: MotionMapper,
    private val dispatchers: DispatcherProvider,
) : SelectionRepository {

    override suspend fun addToRecentlyViewed(ids: ClipIds): Result<Unit> = withContext(dispatchers.io) {
        runCatching {
            // An empty videoId falls back to the collection id and id pair; any non-empty video id is stored by
            // id alone.
            if (ids.videoId.isEmpty()) {
                dataSource.setMotionViewed(ids.collectionId, ids.id)
            } else {
                dataSource.setMotionViewed(ids.videoId)
            }
        }
    }

    override suspend fun findAll(): Result<List<ClipIds>> = withContext(dispatchers.io) {
        runCatching {
            // The third converter argument is always false here.
            dataSource.getRecentMotions().map { it as MotionViewWithActors }.map { converter.mapLocal(it.entity, it.actors, false) }
        }
    }
}
