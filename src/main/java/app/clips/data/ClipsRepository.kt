/*
 * Declares the clips data contract: suspend reads and writes that report failure through Result or
 * null, and Flow streams for new motion ids, collections and motions. Of its two default members,
 * fetchAll turns a failed fetchCollections into an empty list, and fetchById only forwards to
 * fetchStats.
 */
package app.clips.data

import query.PageRequest
import paging.Page
import kotlinx.coroutines.flow.Flow
import clip.ClipInfo
import clipdata.ContentSourceInfo
import clipdata.EntitlementStatus

interface ClipsRepository {
    suspend fun fetchPage(criteria: PageRequest): Result<Page<ClipInfo.ClipIds>>
    suspend fun fetchStats(clipId: Long): EntitlementStatus?
    suspend fun fetchCollections(): Result<List<ContentSourceInfo>>
    suspend fun findMotion(collectionId: Long, motionId: Long): Result<ClipInfo.ClipIds?>
    
    fun observeNewMotionIds(): Flow<List<Long>>
    fun observeCollections(layout: String): Flow<List<ContentSourceInfo>>
    fun observeMotions(collectionId: Long): Flow<List<ClipInfo.ClipIds>>

    suspend fun saveClip(clip: ClipInfo.ClipIds): Result<Unit>
    /**
     * Unlike saveClip, removeClip returns no Result, so callers get no failure through its return
     * value.
     */
    suspend fun removeClip(clip: ClipInfo.ClipIds)
    
    suspend fun getMotionById(videoId: String?, id: Long?): Result<ClipInfo.ClipIds>
    suspend fun updateClips(clips: List<ClipInfo.ClipIds>): List<ClipInfo.ClipIds>

    /** The stored collections, covers and motions, in their order; none when they cannot be read. */
    suspend fun fetchAll(): List<ContentSourceInfo> = fetchCollections().getOrDefault(emptyList())

    /** The stored collection [id], without its motions. */
    suspend fun fetchById(id: Long): EntitlementStatus? = fetchStats(id)
}
