/*
 * Turns a dialog result into a pause of the screen: DialogResult.Default dispatches
 * ScreenEvent.Pause to the view model, and any other result does nothing.
 */
package quarolia

import dialog.DialogResult
import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import app.animate.screen.ScreenEvent

class ActionResultHandler(
    private val viewModel: RevoiceViewModel
) {
    operator fun invoke(action: DialogResult) {
        if (action == DialogResult.Default) {
            viewModel.dispatch(ScreenEvent.Pause)
        }
    }
}
