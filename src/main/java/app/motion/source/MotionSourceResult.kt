package app.motion.source

/**
 * What MotionDataSource.requestMotion answers; nothing reads a member of it yet.
 */
sealed interface MotionSourceResult
