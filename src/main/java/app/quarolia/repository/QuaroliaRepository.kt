package app.quarolia.repository

import kotlinx.coroutines.flow.Flow
import relation.MotionViewWithActors

/**
 * Suspend members must be called from a coroutine; a toggle gives the new favourite state, or null
 * for a motion that is not stored.
 */
interface QuaroliaRepository {

    fun observeItems(): Flow<List<MotionViewWithActors>>

    suspend fun loadItems(): List<MotionViewWithActors>

    /**
     * Toggles the favourite of the motion with this video id.
     */
    suspend fun toggleFavourite(videoId: String): Boolean?

    /**
     * Toggles the favourite of the motion with this id in the collection with this id.
     */
    suspend fun toggleFavourite(motionId: Long, collectionId: Long): Boolean?
}
