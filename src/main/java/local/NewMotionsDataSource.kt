package local

import entity.NewMotionInfoEntity
import home.ClipInfo.ClipIds
import kotlinx.coroutines.flow.Flow
import remote.CollectionItem

interface NewMotionsDataSource {

    suspend fun markAsViewed(motion: ClipIds)

    suspend fun clearOutdated()

    suspend fun updateNewStatus(items: List<ClipIds>) : List<ClipIds>

    fun observeNewMotions(): Flow<List<NewMotionInfoEntity>>

    /**
     * Requires a concrete ArrayList, not any List.
     */
    suspend fun saveNewMotions(items: ArrayList<CollectionItem.Motion>)
}
