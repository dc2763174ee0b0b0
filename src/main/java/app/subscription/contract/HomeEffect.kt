/*
 * Declares the closed set of one-off effects the home screen sends to its UI: update prompts
 * carrying update-manager callbacks, navigation targets, result messages and screen dismissal.
 */
package app.subscription.contract

import app.domain.subscription.SubscriptionSource
import app.update.manager.UpdateStatus.FlexibleUpdateListener
import app.update.manager.UpdateStatus.UpdateStarter
import mvi.UiEvent

/**
 * Эффекты домашней страницы
 */
sealed interface HomeEffect : UiEvent  {
    data class StartUpdate(val status: FlexibleUpdateListener): HomeEffect
    data class ReadyForInstall(val request: UpdateStarter) : HomeEffect

    /**
     * Without an explicit source, the subscription screen is opened with
     * SubscriptionSource.Default.
     */
    data class NavigateToSubscriptionScreen(val source: SubscriptionSource = SubscriptionSource.Default) : HomeEffect

    object ShowSubscriptionSuccess : HomeEffect

    object ShowError : HomeEffect

    data class NavigateToQuaroliaScreen(val shouldDisplayOnboarding: Boolean) : HomeEffect

    object DismissScreen : HomeEffect
    object NavigateBack : HomeEffect
}
