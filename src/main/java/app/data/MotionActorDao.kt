package app.data

import database.SavedClipsQueries
import entities.MotionActorEntity

/**
 * Bound to the "motion_actor" name; adds no queries of its own.
 */
abstract class MotionActorDao : SavedClipsQueries<MotionActorEntity>("motion_actor")
