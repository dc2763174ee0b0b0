/*
 * A no-argument callback that dispatches ScreenEvent.Dismiss to the held view model each time it
 * is called.
 */
package quarolia

import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import app.animate.screen.ScreenEvent

class DispatchDismissAction(
    private val viewModel: RevoiceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(ScreenEvent.Dismiss)
    }
}
