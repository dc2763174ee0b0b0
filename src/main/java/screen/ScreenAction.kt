package screen

import mvi.UiEvent
import app.domain.result.ImageProcessingScreenArguments
import app.domain.subscription.SubscriptionSource as PaywallSource
import uitext.UiText

/**
 * Actions the screen emits as UiEvents.
 */
sealed interface ScreenAction : UiEvent {
    object Dismiss : ScreenAction
    /**
     * Callers that name no source get PaywallSource.Default.
     */
    data class DisplayPaywall(val source: PaywallSource = PaywallSource.Default) : ScreenAction
    data class DisplaySettingsSnackbar(val text: UiText) : ScreenAction
    object Skip : ScreenAction
    object Back : ScreenAction
    data class OpenPreviewScreen(val arguments: ImageProcessingScreenArguments) : ScreenAction
    object Retry : ScreenAction
    object Share : ScreenAction
}
