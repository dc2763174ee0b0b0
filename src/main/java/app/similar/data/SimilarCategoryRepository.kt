/*
 * Supplies clip id lists as a flow or as a one-shot Result, and toggles favourites either by video
 * id or by motion and collection id.
 */
package app.similar.data

import clip.ClipInfo
import kotlinx.coroutines.flow.Flow

interface SimilarCategoryRepository {
    fun findAllAsFlow(): Flow<List<ClipInfo.ClipIds>>

    suspend fun findAll(): Result<List<ClipInfo.ClipIds>>

    suspend fun toggleFavourite(videoId: String): Boolean

    suspend fun toggleFavourite(motionId: Long, collectionId: Long): Boolean
}
