/*
 * Forwards a share request for one result to the view model by packing the ResultContent and the
 * chosen ShareAction into a single ScreenEvent.Share dispatch.
 */
package quarolia

import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import resultcontent.ResultContent
import app.animate.screen.ScreenEvent
import sharing.ShareAction

class ResultActionForwarder(
    private val viewModel: RevoiceViewModel
) {
    operator fun invoke(resultContent: ResultContent, action: ShareAction) {
        viewModel.dispatch(ScreenEvent.Share(resultContent, action))
    }
}
