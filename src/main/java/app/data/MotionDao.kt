package app.data

import database.SavedClipsQueries
import entities.MotionEntity
import entities.MotionEntityUpdate
import relations.MotionViewWithActors

import kotlinx.coroutines.flow.Flow

@Suppress("VariableNaming", "FunctionNaming")
abstract class MotionDao : SavedClipsQueries<MotionEntity>("motion"){

    abstract fun observeMotions(): Flow<List<MotionEntity>>

    abstract suspend fun getMotionSummaries(): List<MotionViewWithActors>

    abstract fun observeMotionSummary(id: Long): Flow<MotionViewWithActors?>

    abstract fun getAllMotions() : ArrayList<MotionEntity>

    /**
     * Matches on both the motion id and the actor id, and declares a non-null result.
     */
    abstract fun getMotion(id: Long, actorId: Long): MotionEntity

    abstract fun getMotionByName(name: String): MotionEntity

    abstract fun getMotionSummaryByName(name: String): MotionViewWithActors

    abstract suspend fun deleteMotionsByNames(names: List<String>)

    /**
     * The result is nullable, unlike getMotionSummaryByName.
     */
    abstract fun getMotionSummary(id: Long): MotionViewWithActors?

    abstract fun getMotionSummaryForActor(motionId: Long, actorId: Long): MotionViewWithActors?

    abstract suspend fun updateMotion(motions: List<MotionEntityUpdate>)

    /**
     * Takes an ArrayList of full entities, while updateMotion takes any List of
     * MotionEntityUpdate.
     */
    abstract suspend fun insertMotion(motions: ArrayList<MotionEntity>)

    abstract suspend fun clearMotions()
}
