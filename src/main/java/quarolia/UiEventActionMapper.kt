/*
 * Translates each recorder UiAction into the ScreenEvent with the same name and dispatches it to
 * the view model.
 */
package quarolia

import recorder.UiAction
import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import app.animate.screen.ScreenEvent

class UiEventActionMapper(
    private val viewModel: RevoiceViewModel
) {
    operator fun invoke(event: UiAction) {
        // This when is used as an expression and has no else branch, so it compiles only while
        // these five branches cover UiAction, and a new UiAction needs a mapping here.
        val action = when (event) {
            UiAction.Resume -> ScreenEvent.Resume
            UiAction.Cancel -> ScreenEvent.Cancel
            UiAction.Retake -> ScreenEvent.Retake
            UiAction.Start -> ScreenEvent.Start
            UiAction.Next -> ScreenEvent.Next
        }
        viewModel.dispatch(action)
    }
}
