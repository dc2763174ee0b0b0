package app.data

import entity.NewMotionInfoEntity

import kotlinx.coroutines.flow.Flow

interface ActorDao {

    /**
     * Marks the motion with this id as seen.
     */
    suspend fun getActorById(id: Long)

    fun observeActors(): Flow<List<NewMotionInfoEntity>>

    suspend fun insertActor(): List<NewMotionInfoEntity>

    suspend fun updateActor(id: Long)

    suspend fun deleteActor(id: Long)

    suspend fun insertActors(actors: List<NewMotionInfoEntity>)

    suspend fun clearActors()
}
