package app.data

import store.crossref.CoverCollectionCrossRef
import store.crossref.MotionActorCrossRef
import store.crossref.MotionCollectionCrossRef
import store.crossref.UpdateMotionCollectionCrossRef

/**
 * Each insert takes a whole list in one suspend call; every delete except deleteCoverById removes
 * the links whose motion or cover is gone, and deleteCoverById gives a collection's highest sort_index.
 */
@Suppress("FunctionNaming")
interface SyncDao {

    suspend fun insertMotionsData(list: List<MotionActorCrossRef>)

    suspend fun insertFavourites(list: List<UpdateMotionCollectionCrossRef>)

    suspend fun insertLayouts(list: List<MotionCollectionCrossRef>)

    suspend fun insertCovers(list: List<CoverCollectionCrossRef>)

    suspend fun deleteCoverById(id: Long): Int?

    suspend fun deleteAllCovers()

    suspend fun deleteAllMotions()

    suspend fun deleteAllLayouts()
}
