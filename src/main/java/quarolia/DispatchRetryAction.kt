/*
 * A no-argument callback in which every call dispatches ScreenEvent.Exit to the held view model.
 */
package quarolia

import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import app.animate.screen.ScreenEvent

class DispatchRetryAction(
    private val viewModel: RevoiceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(ScreenEvent.Exit)
    }
}
