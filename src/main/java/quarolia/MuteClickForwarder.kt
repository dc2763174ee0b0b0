/*
 * Forwards a mute click on a result item to the view model by wrapping the given ResultContent in
 * ScreenEvent.MuteClicked and dispatching it.
 */
package quarolia

import resultcontent.ResultContent
import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import app.animate.screen.ScreenEvent

class MuteClickForwarder(
    private val viewModel: RevoiceViewModel
) {
    operator fun invoke(resultContent: ResultContent) {
        viewModel.dispatch(ScreenEvent.MuteClicked(resultContent))
    }
}
