/*
 * Keeps a table of recently published motions and their seen state through ActorDao. Every method
 * does nothing, returns its input or returns an empty Flow when the new-motions flag is off.
 * Motions are saved only if they were published within the last three days. Rows are marked seen
 * after three days and deleted after twenty, but only when clearOutdated is called.
 */
package local

import config.FeatureFlags
import config.FeatureFlagsImpl
import app.data.ActorDao
import entity.NewMotionInfoEntity
import clip.ClipInfo.ClipIds
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.content.CollectionItem

class NewMotionsDataSourceImpl(
    private val newMotionsInfoDao: ActorDao,
    featureFlags: FeatureFlagsImpl
) : NewMotionsDataSource {

    private val featureFlags: FeatureFlags = featureFlags

    override suspend fun markAsViewed(motion: ClipIds) {
        if (!featureFlags.isNewMotionsEnabled()) return
        newMotionsInfoDao.markSeen(motion.id)
    }

    override suspend fun clearOutdated() {
        if (!featureFlags.isNewMotionsEnabled()) return
        // Marking uses a 3-day cutoff in epoch seconds, which matches the window in
        // saveNewMotions; rows older than 20 days are then removed entirely.
        val threeDaysBefore = ZonedDateTime.now().minusDays(3).toEpochSecond()
        newMotionsInfoDao.markSeenBefore(threeDaysBefore)

        val twentyDays = ZonedDateTime.now().minusDays(20).toEpochSecond()
        newMotionsInfoDao.deleteBefore(twentyDays)
    }

    override suspend fun updateNewStatus(items: List<ClipIds>): List<ClipIds> {
        if (!featureFlags.isNewMotionsEnabled()) return items
        val newMotionIds = newMotionsInfoDao.getAll().filter { !it.isViewed }.map { it.id }.toSet()
        return items.map { item -> item.copy(viewed = item.id in newMotionIds) }
    }

    override fun observeNewMotions(): Flow<List<NewMotionInfoEntity>> =
        if (featureFlags.isNewMotionsEnabled()) {
            newMotionsInfoDao.observeAll()
        } else {
            flowOf(emptyList())
        }

    override suspend fun saveNewMotions(items: ArrayList<CollectionItem.Motion>) {
        if (!featureFlags.isNewMotionsEnabled()) return

        val threeDaysBefore = ZonedDateTime.now().minusDays(3)
        // isBefore is strict: with now at day 10, a motion published on day 8 is kept and one from
        // day 6 is dropped.
        val result = items.filter { threeDaysBefore.isBefore(it.publishedAt) }
            .map { item -> NewMotionInfoEntity(item.id, item.publishedAt.toEpochSecond(), false) }

        newMotionsInfoDao.insertAll(result)
    }
}
