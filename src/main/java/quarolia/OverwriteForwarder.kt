/*
 * Passes a ResultContent to the view model as one ScreenEvent.Overwrite dispatch, keeping no state
 * between calls.
 */
package quarolia

import resultcontent.ResultContent
import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import app.animate.screen.ScreenEvent

class OverwriteForwarder(
    private val viewModel: RevoiceViewModel
) {
    operator fun invoke(resultContent: ResultContent) {
        viewModel.dispatch(ScreenEvent.Overwrite(resultContent))
    }
}
