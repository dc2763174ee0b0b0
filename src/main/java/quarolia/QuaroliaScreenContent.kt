/*
 * A composable that shows RecordingControls with two callbacks: the first dispatches
 * ScreenEvent.Exit, the second ScreenEvent.Replay.
 */
package quarolia

import androidx.compose.runtime.Composable
import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import app.animate.screen.ScreenEvent

@Composable
fun QuaroliaScreenContent(viewModel: RevoiceViewModel) {
    RecordingControls(
        { viewModel.dispatch(ScreenEvent.Exit) },
        { viewModel.dispatch(ScreenEvent.Replay) }
    )
}
