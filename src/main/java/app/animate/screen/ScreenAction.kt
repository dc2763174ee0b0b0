/*
 * Lists the actions the animate screen sends out as UI events: navigation, retry, dismissal, the
 * subscription screen, and a notice that a share target app is absent.
 */
package app.animate.screen

import share.ShareAction
import subscription.SubscriptionSource
import mvi.UiEvent

sealed interface ScreenAction : UiEvent {
    object Skip : ScreenAction
    object Retry : ScreenAction
    object Back : ScreenAction
    object Continue : ScreenAction
    object Dismiss : ScreenAction
    object Finish : ScreenAction
    data class NavigateToSubscriptionScreen(val source: SubscriptionSource) : ScreenAction
    data class ShowAppAbsent(val appName: String, val action: ShareAction) : ScreenAction
}
