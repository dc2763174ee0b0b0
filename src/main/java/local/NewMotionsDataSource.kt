/*
 * Declares the store that tracks which recently published motions are still unseen, with suspend
 * writes and a Flow of the tracked entries.
 */
package local

import entity.NewMotionInfoEntity
import clip.ClipInfo.ClipIds
import kotlinx.coroutines.flow.Flow
import app.content.CollectionItem

interface NewMotionsDataSource {

    suspend fun markAsViewed(motion: ClipIds)

    suspend fun clearOutdated()

    suspend fun updateNewStatus(items: List<ClipIds>) : List<ClipIds>

    fun observeNewMotions(): Flow<List<NewMotionInfoEntity>>

    suspend fun saveNewMotions(items: ArrayList<CollectionItem.Motion>)
}
