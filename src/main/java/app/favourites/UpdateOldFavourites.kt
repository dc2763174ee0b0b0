/*
 * Moves entries from the old favourites table onto motion records. Each entry is looked up
 * locally: motions that are found but not yet favourite are marked in one batch update, and the
 * missing ones are fetched from the remote source one at a time and saved under collection id -2.
 * An old entry is deleted only once it has been handled. Any exception that is not caught per
 * fetch ends up in the returned Result.
 */
package app.favourites

import app.data.MotionDao
import app.data.OldFavouritesDao
import entity.MotionEntity
import model.OldFavourite
import home.remote.MotionRemoteDataSource
import local.MotionsRepository
import logging.Logger
import mapping.CollectionMapper
import javax.inject.Inject

class UpdateOldFavourites @Inject constructor(
    private val oldFavouritesDao: OldFavouritesDao,
    private val motionDao: MotionDao,
    private val motionsRemoteDataSource: MotionRemoteDataSource,
    private val collectionLocalDataSource: MotionsRepository,
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val favourites = oldFavouritesDao.getAll()
        // A null or empty table still gives a success result.
        if (!favourites.isNullOrEmpty()) {
            val removeFromDb = arrayListOf<OldFavourite>()
            val notInDb = arrayListOf<OldFavourite>()
            with(mutableListOf<MotionEntity>()) {
                favourites.forEach { f ->
                    val motion = motionDao.getMotion(f.id, f.collectionId)
                    when {
                        motion == null -> notInDb.add(f)
                        // Already a favourite, so nothing is written, but the old entry is still
                        // removed.
                        motion.isFavourite -> removeFromDb.add(f)
                        else -> {
                            add(motion.copy(isFavourite = true))
                            removeFromDb.add(f)
                        }
                    }
                }
                Logger.log("markAsFavourite: $size, remove from db: ${removeFromDb.size}")
                motionDao.update(this)
            }
            oldFavouritesDao.removeFavourites(removeFromDb)

            // Reused so that it collects only the fetches that succeed, and failed ones stay in
            // the old table.
            removeFromDb.clear()
            Logger.log("fetch from network: ${notInDb.size}")
            // Fetched one after another; a failed fetch only skips that favourite.
            val results = notInDb.map { f ->
                runCatching {
                    val motion = motionsRemoteDataSource.getMotionById(null, f.id)
                    removeFromDb.add(f)
                    CollectionMapper.mapMotion(motion, -2L)
                }
            }
            val res = results.filter { it.isSuccess }.mapNotNull { it.getOrNull() }
            collectionLocalDataSource.saveMotions(-2L, res)
            motionDao.insertMotions(ArrayList(res.map { it.videoId }))
            oldFavouritesDao.removeFavourites(removeFromDb)
        }
    }
}
