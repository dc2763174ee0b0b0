/*
 * Declares bulk insert and update for MotionActorEntity rows, with "motion_actor" passed to
 * SavedClipsQueries.
 */
package app.data

import database.SavedClipsQueries
import entity.MotionActorEntity

abstract class MotionActorDao : SavedClipsQueries<MotionActorEntity>("motion_actor") {

    abstract suspend fun insert(items: List<@JvmWildcard MotionActorEntity>)

    abstract suspend fun update(items: List<@JvmWildcard MotionActorEntity>)
}
