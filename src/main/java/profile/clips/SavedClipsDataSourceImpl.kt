/*
 * Passes every call straight to the injected SavedClipsDao with no extra logic. The one exception
 * is the full read, which turns a null DAO result into an empty list so callers never receive
 * null.
 */
package profile.clips

import clips.SavedClipEntity
import clips.SavedClipsDao
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class SavedClipsDataSourceImpl @Inject constructor(private val dao: SavedClipsDao) : SavedClipsDataSource {
    override fun observeAll(): Flow<List<SavedClipEntity>> = dao.observeAll()
    override suspend fun insertClips(clips: List<SavedClipEntity>) { dao.insertClips(clips) }
    override suspend fun clearAll() { dao.clearAll() }
    override suspend fun deleteClip(id: String) { dao.deleteClip(id) }
    override suspend fun saveClip(clip: SavedClipEntity): Long = dao.saveClip(clip)
    override suspend fun getAllSavedClips(): List<SavedClipEntity> = dao.getAll() ?: emptyList()
}
