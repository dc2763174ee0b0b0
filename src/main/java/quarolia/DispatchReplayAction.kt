/*
 * A no-argument callback that sends ScreenEvent.Replay to the held view model every time it runs.
 */
package quarolia

import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import app.animate.screen.ScreenEvent

class DispatchReplayAction(
    private val viewModel: RevoiceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(ScreenEvent.Replay)
    }
}
