package app.similar.data

import clip.ClipInfo
import kotlinx.coroutines.flow.Flow

interface SimilarCategoryRepository {
    fun findAllAsFlow(): Flow<List<ClipInfo.ClipIds>>

    suspend fun findAll(): Result<List<ClipInfo.ClipIds>>

    suspend fun toggleFavourite(categoryId: String): Boolean

    suspend fun toggleFavourite(startMs: Long, endMs: Long): Boolean
}
