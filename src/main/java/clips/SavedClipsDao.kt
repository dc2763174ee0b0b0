package clips

import kotlinx.coroutines.flow.Flow

/**
 * The saved_clip table, newest clip first.
 */
interface SavedClipsDao {

    fun observeAll(): Flow<List<SavedClipEntity>>

    suspend fun insertClips(clips: List<SavedClipEntity>)

    suspend fun clearAll()

    suspend fun deleteClip(id: String)

    suspend fun saveClip(clip: SavedClipEntity): Long

    suspend fun getAll(): List<SavedClipEntity>?
}
