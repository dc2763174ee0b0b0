package app.similar.data

import app.clip.ClipInfo
import kotlinx.coroutines.flow.Flow

interface SimilarCategoryRepository {
    fun observeState(): Flow<Result<List<ClipInfo.ClipIds>>>

    suspend fun fetchSimilarCategories(): Result<List<ClipInfo.ClipIds>>

    suspend fun isCategoryBookmarked(categoryId: String): Boolean

    suspend fun isWithinTimeRange(timeMillisecondsWindowNow: Long, timeMillisecondsWindowBefore: Long): Boolean
}
