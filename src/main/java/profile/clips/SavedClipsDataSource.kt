/*
 * Storage contract for saved clips, offering a live flow of the full list alongside one-shot
 * suspend reads and writes.
 */
package profile.clips

import clips.SavedClipEntity
import kotlinx.coroutines.flow.Flow

interface SavedClipsDataSource {

    fun observeAll(): Flow<List<SavedClipEntity>>

    suspend fun insertClips(clips: List<SavedClipEntity>)

    suspend fun clearAll()

    suspend fun deleteClip(id: String)

    suspend fun saveClip(clip: SavedClipEntity): Long

    suspend fun getAllSavedClips(): List<SavedClipEntity>
}
