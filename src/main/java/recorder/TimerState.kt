package recorder

/** The recording timer. */
sealed interface TimerState : RecorderState {
    /** Ready to record at most [seconds]; [levels] the voice levels recorded so far. */
    data class Configured(val seconds: Long, val levels: List<Int>) : TimerState

    /** Stopped, nothing being recorded; [recording] is one kept, if any. */
    data class Idle(val recording: java.io.File?) : TimerState

    /** Recording: [elapsed] of [total] milliseconds; while [isPaused] the timer stands, [pausedAt] is where it stopped. */
    data class Running(
        val total: Long,
        val levels: List<Int>,
        val isPaused: Boolean,
        val elapsed: Long,
        val pausedAt: Long,
    ) : TimerState {
        companion object {
            /** The steps' copy: the bits of [mask] keep the timer's own pause flag (4), elapsed time (8) and pause point (16). */
            fun copy(timer: Running, isPaused: Boolean, elapsed: Long, pausedAt: Long, mask: Int) = timer.copy(
                isPaused = if (mask and 4 == 0) isPaused else timer.isPaused,
                elapsed = if (mask and 8 == 0) elapsed else timer.elapsed,
                pausedAt = if (mask and 16 == 0) pausedAt else timer.pausedAt,
            )
        }
    }
}
