/*
 * Declares storage access for NewMotionInfoEntity rows: a Flow and a one-shot read of all rows,
 * bulk insert, clearing, and marking or deleting rows against a publishedAt cutoff.
 */
package app.data

import entity.NewMotionInfoEntity

import kotlinx.coroutines.flow.Flow

interface ActorDao {

    /**
     * Marks the motion with this id as seen.
     */
    suspend fun markSeen(motionId: Long)

    fun observeAll(): Flow<List<NewMotionInfoEntity>>

    suspend fun getAll(): List<NewMotionInfoEntity>

    suspend fun markSeenBefore(publishedAt: Long)

    suspend fun deleteBefore(publishedAt: Long)

    suspend fun insertAll(items: List<NewMotionInfoEntity>)

    suspend fun clear()
}
