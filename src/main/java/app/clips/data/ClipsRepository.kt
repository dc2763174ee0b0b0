package app.clips.data

import query.PageRequest
import paging.Page
import kotlinx.coroutines.flow.Flow
import clip.ClipInfo
import clipdata.ContentSourceInfo
import clipdata.EntitlementStatus

interface ClipsRepository {
    /**
     * Fetch, save and search report failure through the returned Result; fetchStats, removeClip
     * and updateClips return values without that wrapper.
     */
    suspend fun fetchPage(criteria: PageRequest): Result<Page<ClipInfo.ClipIds>>
    suspend fun fetchStats(clipId: Long): EntitlementStatus?
    suspend fun fetchSavedClips(): Result<List<ContentSourceInfo>>
    suspend fun fetchClipsInRange(startDate: Long, endDate: Long): Result<ClipInfo.ClipIds?>
    
    fun observeClips(): Flow<List<Long>>
    fun observeSearch(filter: String): Flow<List<ContentSourceInfo>>
    fun observeClip(clipId: Long): Flow<List<ClipInfo.ClipIds>>

    suspend fun saveClip(clip: ClipInfo.ClipIds): Result<Unit>
    suspend fun removeClip(clip: ClipInfo.ClipIds)
    
    suspend fun getMotionById(videoId: String?, id: Long?): Result<ClipInfo.ClipIds>
    suspend fun updateClips(clips: List<ClipInfo.ClipIds>): List<ClipInfo.ClipIds>

    /** The stored collections, covers and motions, in their order; none when they cannot be read. */
    suspend fun fetchAll(): List<ContentSourceInfo> = fetchSavedClips().getOrDefault(emptyList())

    /** The stored collection [id], without its motions. */
    suspend fun fetchById(id: Long): EntitlementStatus? = fetchStats(id)
}
