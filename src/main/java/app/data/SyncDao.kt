package app.data

import store.crossref.CoverCollectionCrossRef
import store.crossref.MotionActorCrossRef
import store.crossref.MotionCollectionCrossRef
import store.crossref.UpdateMotionCollectionCrossRef

/**
 * Each insert takes a whole list in one suspend call; every delete except getMaxSortIndex removes
 * the links whose motion or cover is gone, and getMaxSortIndex gives a collection's highest sort_index.
 */
@Suppress("FunctionNaming")
interface SyncDao {

    suspend fun insertActorLinks(list: List<MotionActorCrossRef>)

    suspend fun updateMotionLinks(list: List<UpdateMotionCollectionCrossRef>)

    suspend fun insertMotionLinks(list: List<MotionCollectionCrossRef>)

    suspend fun insertCoverLinks(list: List<CoverCollectionCrossRef>)

    suspend fun getMaxSortIndex(collectionId: Long): Int?

    suspend fun deleteOrphanCoverLinks()

    suspend fun deleteOrphanActorLinks()

    suspend fun deleteOrphanMotionLinks()
}
