/*
 * Drives the recorder timer in 60 ms steps. Each pass reads the current state. While that state is
 * a recorder display with a running timer, it adds 60 to elapsed and writes a tick update as long
 * as the sum stays within total. Once the next step would exceed total, it writes a final update
 * that uses timer.total instead. The final update, or any other state, ends the loop with a log
 * line.
 */
package quarolia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import logging.Logger as AppLog
import recorder.TimerState
import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import app.animate.screen.RecordState

class UpdateTimerCollector(
    private val viewModel: RevoiceViewModel
) {
    // Advances the running timer every 60 ms until it reaches its total.
    suspend operator fun invoke(scope: CoroutineScope) {
        // The first step waits one interval, so the timer does not advance at the moment
        // collection starts.
        delay(60L)
        while (scope.isActive) {
            val state = viewModel.state.value as? RecordState.DisplayRecorder
            val timer = state?.recorderState as? TimerState.Running
            if (state != null && timer != null) {
                val newProgress = timer.elapsed + 60
                // With elapsed 940 and total 1000, the sum 1000 passes and becomes a tick. On the
                // next pass the sum 1060 fails, and the finished update passes 1000.
                if (newProgress <= timer.total) {
                    // Each update is built from the state and timer read at the start of this
                    // pass, not from the value the setter supplies.
                    viewModel.setState { TimerTickStateUpdate(state, timer, newProgress).invoke(it) }
                    delay(60L)
                    continue
                }
                viewModel.setState { TimerFinishedStateUpdate(state, timer).invoke(it) }
            }
            // This is reached after the finished update, or at once when the state is not a
            // running recorder, so the loop also stops if recording ends elsewhere.
            AppLog.instance.log("finished timer")
            return
        }
    }

    private class TimerFinishedStateUpdate(
        private val display: RecordState.DisplayRecorder,
        private val timer: TimerState.Running
    ) : (RecordState) -> RecordState {
        override fun invoke(recordState: RecordState): RecordState {
            return RecordState.DisplayRecorder.copy(
                display,
                TimerState.Running.copy(timer, false, timer.total, 0L, 23),
                null,
                13
            )
        }
    }

    private class TimerTickStateUpdate(
        private val display: RecordState.DisplayRecorder,
        private val timer: TimerState.Running,
        private val progress: Long
    ) : (RecordState) -> RecordState {
        override fun invoke(recordState: RecordState): RecordState {
            return RecordState.DisplayRecorder.copy(
                display,
                TimerState.Running.copy(timer, false, progress, 0L, 23),
                null,
                13
            )
        }
    }
}
