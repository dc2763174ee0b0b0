/*
 * Adapts a QuaroliaRepository to SimilarCategoryRepository, turning each stored item's motionId and
 * actorId into ClipInfo.ClipIds through MotionMapper, always passing false as the third argument.
 * Both reads run on the io dispatcher.
 */
package app.favourites.data

import dispatchers.DispatcherProvider
import mapper.MotionMapper
import clip.ClipInfo
import app.quarolia.repository.QuaroliaRepository
import app.similar.data.SimilarCategoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class FavouritesRepositoryImpl(
    private val dataSource: QuaroliaRepository,
    private val mapper: MotionMapper,
    private val dispatchers: DispatcherProvider
) : SimilarCategoryRepository {

    /**
     * flowOn moves observeItems and the mapping onto the io dispatcher, while the collector keeps
     * its own context.
     */
    override fun findAllAsFlow(): Flow<List<ClipInfo.ClipIds>> = dataSource.observeItems().map { items ->
        items.map { mapper.mapLocal(it.entity, it.actors, false) }
    }.flowOn(dispatchers.io)

    /**
     * Any exception from loading or mapping comes back as a failed Result instead of being thrown.
     */
    override suspend fun findAll(): Result<List<ClipInfo.ClipIds>> =
        withContext(dispatchers.io) {
            runCatching {
                dataSource.loadItems().map {
                    mapper.mapLocal(it.entity, it.actors,false)
                }
            }
        }

    /**
     * A null answer from the data source's toggleFavourite counts as false; the overload below is
     * handled the same way.
     */
    override suspend fun toggleFavourite(videoId: String): Boolean {
        return dataSource.toggleFavourite(videoId) ?: false
    }

    override suspend fun toggleFavourite(motionId: Long, collectionId: Long): Boolean {
        return dataSource.toggleFavourite(motionId, collectionId) ?: false
    }

}
