/*
 * Declares queries for motions, with "motion" passed to SavedClipsQueries. It reads
 * MotionViewWithActors summaries both once and as a Flow, and looks motions up by id, name or
 * collection. It also deletes by name and supports partial updates, full updates and bulk inserts.
 * Summary lists come in three forms: a Flow, a suspending call and a non-suspending call.
 */
package app.data

import database.SavedClipsQueries
import entity.MotionEntity
import entity.MotionEntityPartial
import relation.MotionViewWithActors

import kotlinx.coroutines.flow.Flow

@Suppress("VariableNaming", "FunctionNaming")
abstract class MotionDao : SavedClipsQueries<MotionEntity>("motion"){

    abstract fun observeMotions(): Flow<List<MotionViewWithActors>>

    abstract suspend fun getMotionSummaries(): List<MotionViewWithActors>

    /**
     * Neither suspends nor returns a read-only List, unlike getMotionSummaries; callers receive a
     * mutable ArrayList.
     */
    abstract fun getAllMotions() : ArrayList<MotionViewWithActors>

    /**
     * Matches on both the motion id and the collection id.
     */
    abstract fun getMotion(motionId: Long, collectionId: Long): MotionEntity?

    abstract fun getMotionByName(name: String): MotionEntity?

    abstract fun getMotionSummaryByName(name: String): MotionViewWithActors?

    abstract suspend fun deleteMotionsByNames(names: List<String>)

    /**
     * The result is nullable, like getMotionSummaryByName.
     */
    abstract fun getMotionSummary(id: Long): MotionViewWithActors?

    abstract fun getMotionSummaryForActor(motionId: Long, collectionId: Long): MotionViewWithActors?

    abstract suspend fun updateMotion(motions: List<MotionEntityPartial>)

    /**
     * Takes one full entity, while updateMotion takes any List of MotionEntityPartial.
     */
    abstract suspend fun insertMotion(motion: MotionEntity)

    abstract suspend fun insert(items: List<@JvmWildcard MotionEntity>)

    abstract suspend fun update(items: List<@JvmWildcard MotionEntity>)

    /**
     * Returns video ids as Strings, while the motion lookups above take Long ids.
     */
    abstract suspend fun getViewedOrFavouriteVideoIds(): List<String>

    abstract fun observeMotionsForActor(collectionId: Long): Flow<List<MotionViewWithActors>>

    abstract suspend fun insertMotions(videoIds: ArrayList<String>)
}
