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

    // The carousel's effects: what its route does once for the view model.
    object OpenCamera : ScreenAction
    /** Asks for the camera permission; the answer comes back as OnPermissionResult. */
    object LaunchCamera : ScreenAction
    /** Opens the device's own picker. */
    object LaunchLibrary : ScreenAction
    object RequestPermissionStorage : ScreenAction
    /** Reports an already granted storage permission. */
    object CheckStoragePermission : ScreenAction
    data class ShowMessage(val message: androidx.compose.ui.text.AnnotatedString) : ScreenAction
}
