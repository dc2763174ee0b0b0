package app.quarolia.repository

import motion.MotionViewWithActors
import xm.f_2

/**
 * Suspend members must be called from a coroutine; outcomes come back as Result.
 */
interface QuaroliaRepository {

    val items: f_2<List<MotionViewWithActors>>

    suspend fun loadItems(): List<MotionViewWithActors>

    suspend fun submitRecording(sourcePath: String): Result<Unit>

    suspend fun trimClip(start: Long, end: Long): Result<String>
}
