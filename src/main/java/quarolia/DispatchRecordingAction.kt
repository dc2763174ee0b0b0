/*
 * A no-argument callback that dispatches ScreenEvent.Exit to the view model on each call and keeps
 * no state of its own.
 */
package quarolia

import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import app.animate.screen.ScreenEvent

class DispatchRecordingAction(
    private val viewModel: RevoiceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(ScreenEvent.Exit)
    }
}
