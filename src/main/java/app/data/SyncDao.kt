package app.data

import records.CoverData
import records.FavouriteData
import records.LayoutData
import records.MotionData

/**
 * Each insert takes a whole list in one suspend call; every delete except deleteCoverById clears
 * all rows.
 */
@Suppress("FunctionNaming")
interface SyncDao {

    suspend fun insertMotionsData(list: List<MotionData>)

    suspend fun insertFavourites(list: List<FavouriteData>)

    suspend fun insertLayouts(list: List<LayoutData>)

    suspend fun insertCovers(list: List<CoverData>)

    suspend fun deleteCoverById(id: Long)

    suspend fun deleteAllCovers()

    suspend fun deleteAllMotions()

    suspend fun deleteAllLayouts()
}
