/*
 * A state reducer that rewrites the captured recorder display with a running timer copied from the
 * given one, passing 0L and the supplied elapsed value; it ignores the incoming state.
 */
package quarolia

import recorder.TimerState
import app.animate.screen.RecordState

class UpdateTimerState(
    private val display: RecordState.DisplayRecorder,
    private val timer: TimerState.Running,
    private val elapsed: Long
) {
    operator fun invoke(recordState: RecordState): RecordState {
        return RecordState.DisplayRecorder.copy(
            display,
            TimerState.Running.copy(timer, false, 0L, elapsed, 15),
            null,
            13
        )
    }
}
