package contract

import app.domain.result.ProcessingResult
import app.motion.AnimatedContent
import clip.ClipInfo
import effect.Effect
import mvi.UiEvent
import routes.Screen
import shareaction.ShareAction

/** The animate screen: nothing yet, the renderer at work, its result, or a saved clip's preview. */
sealed interface AnimateViewState {
    object Initial : AnimateViewState

    data class Processing(val processingResult: ProcessingResult) : AnimateViewState

    data class Result(
        val content: AnimatedContent,
        val wasPremium: Boolean,
        val resultIndex: Int = 0,
        val isShared: Boolean = false,
        val isExitPopupShown: Boolean = false,
        val pendingBackEvent: NavigationEvent? = null,
    ) : AnimateViewState

    data class Preview(val content: AnimatedContent, val savedClipId: Long?) : AnimateViewState
}

sealed interface AnimateEvent : UiEvent {
    data class Animate(val effect: Effect, val processingResult: ProcessingResult) : AnimateEvent
    data class ToggleMute(val content: AnimatedContent) : AnimateEvent
    data class Share(val content: AnimatedContent, val action: ShareAction) : AnimateEvent
    data class PurchaseResult(val isSuccess: Boolean, val source: String?) : AnimateEvent
    data class DeleteClip(val content: AnimatedContent) : AnimateEvent
    object CloseClick : AnimateEvent
    object TryAnotherPhoto : AnimateEvent
    object DotsTap : AnimateEvent
    object GetSelriVik : AnimateEvent
    object Zombify : AnimateEvent
}

sealed interface NavigationEvent : AnimateEvent {
    object Back : NavigationEvent
    object Done : NavigationEvent
}

sealed interface ExitPopupEvent : AnimateEvent {
    object Cancel : ExitPopupEvent
    object SaveAndExit : ExitPopupEvent
    object Exit : ExitPopupEvent
}

sealed interface AnimateAction {
    object Close : AnimateAction
    object Back : AnimateAction
    object ProcessingCancelled : AnimateAction
    object ClipSaved : AnimateAction
    object ContentShared : AnimateAction
    object SaveFailed : AnimateAction
    object ShareFailed : AnimateAction
    object ShowAd : AnimateAction
    data class AppAbsent(val packageName: String) : AnimateAction
    data class ShowError(val error: Throwable) : AnimateAction
    data class Navigate(val screen: Screen) : AnimateAction
    data class OpenSelriVik(val processingResultId: String) : AnimateAction
    data class TryAnotherPhoto(val motion: ClipInfo.ClipIds) : AnimateAction
}
