package contract

import androidx.annotation.StringRes
import app.domain.result.ProcessingResult
import app.domain.subscription.SubscriptionSource
import app.motion.AnimatedContent
import clip.ClipInfo
import effect.Effect
import java.io.File
import mvi.UiEvent
import revive.app.feature.core.data.model.error.ReviveError
import routes.Screen
import shareaction.AppShareAction
import shareaction.SaveShareAction
import shareaction.ShareAction
import shareaction.SystemShareAction
import uitext.UiText

/** The share options a result offers: save to the gallery, share to an app, and the options sheet. */
val defaultShareOptions: List<ShareAction> = listOf(SaveShareAction(), SystemShareAction(), MoreOptions)

/** Opens the options sheet (save, share, copy link) instead of sharing. */
object MoreOptions : ShareAction {
    override val iconRes: Int get() = revive.app.R.drawable.ic_options_menu
    override val labelRes: Int get() = revive.app.R.string.result_option_more
}

/** The animate screen: nothing yet, the renderer at work, its result, a failed render, or a saved clip's preview. */
sealed interface AnimateViewState {
    object Initial : AnimateViewState

    /** What the screen draws while rendering and once the result is in: the photo or video, its motion, the share options. */
    sealed interface Content : AnimateViewState {
        val animatedContent: AnimatedContent
        val isProcessing: Boolean
        val isSheetVisible: Boolean
        val result: ClipInfo.ClipIds?
        val shareOptions: List<ShareAction> get() = defaultShareOptions
    }

    data class Processing(
        val processingResult: ProcessingResult,
        val isPremium: Boolean = false,
        override val result: ClipInfo.ClipIds? = null,
    ) : Content {
        override val animatedContent get() = AnimatedContent(File(processingResult.imagePath), processingResult, 0, !isPremium)
        override val isProcessing get() = true
        override val isSheetVisible get() = false
    }

    data class Result(
        val content: AnimatedContent,
        val wasPremium: Boolean,
        val resultIndex: Int = 0,
        val isShared: Boolean = false,
        val isExitPopupShown: Boolean = false,
        val pendingBackEvent: NavigationEvent? = null,
        override val isSheetVisible: Boolean = false,
        override val result: ClipInfo.ClipIds? = null,
    ) : Content {
        override val animatedContent get() = content
        override val isProcessing get() = false
    }

    /** The render failed with [messageRes] under [title]; [canRetry] offers to render [processingResult] again. */
    data class Failed(
        @StringRes val messageRes: Int,
        val title: UiText,
        val canRetry: Boolean,
        val processingResult: ProcessingResult,
    ) : AnimateViewState

    data class Preview(
        val content: AnimatedContent,
        val savedClipId: Long?,
        val result: ClipInfo.ClipIds? = null,
    ) : AnimateViewState {
        val shareOptions: List<ShareAction> get() = defaultShareOptions
    }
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

    // The options sheet's rows.
    object SaveTapped : AnimateEvent
    object ShareTapped : AnimateEvent
    object CopyLinkTapped : AnimateEvent

    /** Render the failed photo again. */
    object RetryTapped : AnimateEvent

    /** Back to the photo picker, to animate another photo with the motion. */
    object AnimateAgainTapped : AnimateEvent

    /** A share option of the result tapped (saving goes through the storage permission first). */
    data class OptionSelected(val option: ShareAction) : AnimateEvent
}

sealed interface SheetEvent : AnimateEvent {
    object Hidden : SheetEvent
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
    object SaveCompleted : AnimateAction
    object ContentShared : AnimateAction
    object SaveFailed : AnimateAction
    object ShareFailed : AnimateAction
    object ShowAd : AnimateAction
    object DeeplinkCopied : AnimateAction

    /** Home: found on the back stack, or opened. */
    object OpenMain : AnimateAction

    /** Back to the photo picker the result was made from, keeping it. */
    object ReturnToPicker : AnimateAction

    /** Leave the photo picker as well. */
    object LeavePicker : AnimateAction
    data class ShowAppAbsent(val appName: String, val app: AppShareAction) : AnimateAction
    data class ShowError(val error: ReviveError) : AnimateAction
    data class Navigate(val screen: Screen) : AnimateAction {
        /** The paywall's source: onboarding's paywall opens over home, the others over this screen. */
        val source: SubscriptionSource
            get() = if (screen is Screen.Paywall && screen.fromOnboarding) SubscriptionSource.Onboarding else SubscriptionSource.Default
    }
    data class OpenSelriVik(val processingResultId: String) : AnimateAction
    data class TryAnotherPhoto(val motion: ClipInfo.ClipIds) : AnimateAction
}
