/*
 * Shares one result file through the view model's sharer and reports the outcome. It records a
 * share analytics event and then calls share. On success, if the screen is still showing a result,
 * it sends an effect and marks the share as done in that state. On failure it sends an error
 * effect chosen by exception type and tracks the error. The private nested function objects build
 * these effects and the state update when the view model invokes them.
 */
package quarolia

import analytics.FeatureSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import resultcontent.ResultContent
import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import revive.app.share.exception.AppAbsentException
import app.animate.screen.RecordState
import app.animate.screen.ScreenAction
import sharing.ShareAction

class ShareContentCollector(
    private val viewModel: RevoiceViewModel,
    private val content: ResultContent,
    private val action: ShareAction
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Tracking comes before sharing, so the share event is recorded even when share fails.
        viewModel.analytics.trackShare(
            null,
            null,
            null,
            content.facesUsed,
            content.file.name,
            action,
            null,
            FeatureSource.Type.VOICEOVER,
            false
        )
        // Every Throwable from share but a cancellation is caught here and turned into an effect
        // instead of propagating.
        var exception: Throwable? = null
        try {
            viewModel.sharer.share(action, content.file, null)
        } catch (e: Throwable) {
            // Rethrowing cancellation lets the coroutine cancel normally instead of reporting it
            // as a share error.
            if (e is CancellationException) throw e
            exception = e
        }
        if (exception == null) {
            // The state is read only after share returns; if it is no longer a DisplayResult,
            // nothing is sent or changed.
            val currentState = viewModel.state.value as? RecordState.DisplayResult
            if (currentState != null) {
                viewModel.sendEffect(ShareLoadingState)
                viewModel.setState(ShareCompletedStateUpdate(currentState))
            }
        }
        if (exception != null) {
            // An AppAbsentException leads to an effect carrying its package name and action; any
            // other error leads to ShareGenericError.
            if (exception is AppAbsentException) {
                viewModel.sendEffect(ShareAppAbsentError(exception))
            } else {
                viewModel.sendEffect(ShareGenericError)
            }
            // The error is tracked in both branches, after its effect has been sent.
            viewModel.analytics.trackShareError(exception)
        }
    }

    private class ShareAppAbsentError(private val error: Throwable) : () -> ScreenAction {
        override fun invoke(): ScreenAction {
            // The cast holds because this class is created only in the AppAbsentException branch
            // above.
            val exception = error as AppAbsentException
            return ScreenAction.ShowAppAbsent(exception.packageName, exception.action)
        }
    }

    private class ShareCompletedStateUpdate(private val display: RecordState.DisplayResult) :
        (RecordState) -> RecordState {
        override fun invoke(recordState: RecordState): RecordState {
            // The copy is built from the result captured after sharing, not from the state the
            // setter passes in.
            return RecordState.DisplayResult.copy(display, null, true, 59)
        }
    }

    private object ShareLoadingState : () -> ScreenAction {
        override fun invoke(): ScreenAction = ScreenAction.Finish
    }

    private object ShareGenericError : () -> ScreenAction {
        override fun invoke(): ScreenAction = ScreenAction.Retry
    }
}
