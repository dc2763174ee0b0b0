package profile.clips

import clip.SavedClip
import kotlinx.coroutines.flow.Flow

interface SavedClipsDataSource {

    fun observeAll(): Flow<List<SavedClip>>

    suspend fun insertClips(clips: List<SavedClip>)

    suspend fun clearAll()

    suspend fun deleteClip(id: String)

    suspend fun saveClip(clip: SavedClip): Long

    /**
     * The return type is non-null, so callers need no null check.
     */
    suspend fun getAllSavedClips(): List<SavedClip>
}
