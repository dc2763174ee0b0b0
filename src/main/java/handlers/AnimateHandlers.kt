package handlers

import contract.AnimateAction
import contract.AnimateViewState
import revive.app.share.exception.AppAbsentException
import shareaction.AppShareAction

// The animate view model's action providers and state reducers.

class AppAbsentAction(private val error: AppAbsentException) : () -> Any {
    override fun invoke(): Any = AnimateAction.ShowAppAbsent(error.packageName, error.action as AppShareAction)
}

object BackAction : () -> Any { override fun invoke(): Any = AnimateAction.Back }
object CancelProcessingAction : () -> Any { override fun invoke(): Any = AnimateAction.ReturnToPicker }
object ClipSavedAction : () -> Any { override fun invoke(): Any = AnimateAction.SaveCompleted }
object ContentSharedAction : () -> Any { override fun invoke(): Any = AnimateAction.ContentShared }
object SaveFailedAction : () -> Any { override fun invoke(): Any = AnimateAction.SaveFailed }
object ShareFailedAction : () -> Any { override fun invoke(): Any = AnimateAction.ShareFailed }

class MarkSharedReducer(private val state: AnimateViewState.Result) : (AnimateViewState) -> AnimateViewState {
    override fun invoke(current: AnimateViewState): AnimateViewState = state.copy(isShared = true)
}

class ReplaceStateReducer(private val state: AnimateViewState) : (AnimateViewState) -> AnimateViewState {
    override fun invoke(current: AnimateViewState): AnimateViewState = state
}
