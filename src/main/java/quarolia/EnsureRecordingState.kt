/*
 * A state reducer that prefers a stable earlier state found for the captured recorder state, and
 * otherwise falls back to a copy of that state with an idle timer.
 */
package quarolia

import recorder.TimerState
import app.animate.screen.RecordState

class EnsureRecordingState(
    private val state: RecordState.DisplayRecorder
) {
    operator fun invoke(recordState: RecordState): RecordState {
        val current = RecordState.findStablePrevious(state)
        // A null lookup result selects this fallback, which resets the timer to
        // TimerState.Idle(null).
        return current ?: RecordState.DisplayRecorder.copy(
            state,
            TimerState.Idle(null),
            null,
            13
        )
    }
}
