/*
 * Saves and loads clip ID selections, and each call returns its outcome or failure as a Result.
 */
package app.data.source

import clip.ClipInfo

/**
 * Repository for saving and loading selections.
 */
interface SelectionRepository {
    suspend fun addToRecentlyViewed(clipIds: ClipInfo.ClipIds): Result<Unit>
    suspend fun findAll(): Result<List<ClipInfo.ClipIds>>
}
