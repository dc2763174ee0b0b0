package app.clips.data

import app.home.collection.NewMotionsFlow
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
    suspend fun fetchStats(clipId: Long): EntitlementStatus
    suspend fun fetchSavedClips(): Result<List<ContentSourceInfo>>
    suspend fun fetchClipsInRange(startDate: Long, endDate: Long): Result<ClipInfo.ClipIds>
    
    fun observeClips(): NewMotionsFlow
    fun observeSearch(filter: String?): Flow<ClipInfo.ClipIds?>
    fun observeClip(clipId: Long): Flow<ClipInfo?>

    suspend fun saveClip(clip: ClipInfo.ClipIds): Result<Unit>
    suspend fun removeClip(clip: ClipInfo.ClipIds)
    
    suspend fun searchClips(query: String, limit: Long?): Result<ClipInfo.ClipIds>
    suspend fun updateClips(clips: List<ClipInfo.ClipIds>): List<ClipInfo.ClipIds>
}
