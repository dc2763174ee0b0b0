/*
 * Builds a fresh recorder display state from the view model's arguments and current state,
 * ignoring the state it is handed.
 */
package quarolia

import recorder.TimerState
import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import app.animate.screen.RecordState

class CreateInitialState(
    private val viewModel: RevoiceViewModel
) {
    operator fun invoke(recordState: RecordState): RecordState {
        // The permission flag and the whole current state are both read from viewModel.state at
        // call time, so each call reflects the latest state.
        return RecordState.DisplayRecorder(
            viewModel.args.voice.preview,
            TimerState.Configured(30L, emptyList()),
            viewModel.state.value.hasRecordPermission,
            viewModel.state.value
        )
    }
}
