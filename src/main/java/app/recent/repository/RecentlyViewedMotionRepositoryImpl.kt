/*
 * Records and lists recently viewed motions through RecentMotionDataSource, running each call on
 * the I/O dispatcher and turning any thrown exception into a failed Result.
 */
package app.recent.repository

import app.clip.model.ClipInfo.ClipIds
import app.core.DispatcherProvider
import app.data.source.SelectionRepository
import app.motion.mapper.MotionMapper2
import recent.data.RecentMotionDataSource
import kotlinx.coroutines.withContext

class RecentlyViewedMotionRepositoryImpl(
    private val dataSource: RecentMotionDataSource,
    private val converter: MotionMapper2,
    private val dispatchers: DispatcherProvider,
) : SelectionRepository {

    override suspend fun addToRecentlyViewed(ids: ClipIds): Result<Unit> = withContext(dispatchers.io) {
        runCatching {
            // An empty motionId falls back to the first/second pair; any non-empty id is stored by
            // id alone.
            if (ids.motionId.isEmpty()) {
                dataSource.setMotionViewed(ids.first, ids.second)
            } else {
                dataSource.setMotionViewed(ids.motionId)
            }
        }
    }

    override suspend fun findAll(): Result<List<ClipIds>> = withContext(dispatchers.io) {
        runCatching {
            // The third converter argument is always false here.
            dataSource.getRecentMotions().map { converter.toClipIds(it.id, it.data, false) }
        }
    }
}
