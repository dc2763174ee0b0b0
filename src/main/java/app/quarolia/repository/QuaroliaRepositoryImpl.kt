package app.quarolia.repository

import app.data.MotionDao
import entity.MotionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import relation.MotionViewWithActors
import javax.inject.Inject

/**
 * The favourite motions kept in the motion table.
 */
class QuaroliaRepositoryImpl @Inject constructor(private val dao: MotionDao) : QuaroliaRepository {

    override fun observeItems(): Flow<List<MotionViewWithActors>> = dao.observeMotions()

    override suspend fun loadItems(): List<MotionViewWithActors> = dao.getMotionSummaries()

    override suspend fun toggleFavourite(videoId: String): Boolean? =
        toggle { dao.getMotionByName(videoId) }

    override suspend fun toggleFavourite(motionId: Long, collectionId: Long): Boolean? =
        toggle { dao.getMotion(motionId, collectionId) }

    private suspend fun toggle(find: () -> MotionEntity?): Boolean? {
        val motion = withContext(Dispatchers.IO) { find() } ?: return null
        dao.update(listOf(motion.copy(isFavourite = !motion.isFavourite)))
        return !motion.isFavourite
    }
}
