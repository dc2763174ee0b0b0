package app.data

import entities.MotionActorEntity

import kotlinx.coroutines.flow.Flow

interface ActorDao {

    /**
     * The result is nullable; insertActors writes a whole ArrayList at once.
     */
    suspend fun getActorById(id: Long): MotionActorEntity?

    fun observeActors(): Flow<List<MotionActorEntity>>

    suspend fun updateActor(id: Long)

    suspend fun deleteActor(id: Long)

    suspend fun insertActors(actors: ArrayList<MotionActorEntity>)

    suspend fun clearActors()
}
