/*
 * Turns subscription card clicks into view-model actions: a click in the unsubscribed state asks
 * the view model to start subscribing, and a click while already subscribed is only logged.
 * Because it implements the function type, it is passed directly as onClick.
 */
package app.settings.ui

import contract.SettingsUiEvent
import contract.SubscriptionClickEvent
import logging.Logger
import revive.app.feature.settings.ui.vm.SettingsViewModel

class SubscriptionClickHandler(
    private val viewModel: SettingsViewModel
) : (SubscriptionClickEvent) -> Unit {
    override fun invoke(event: SubscriptionClickEvent) {
        when (event) {
            is SubscriptionClickEvent.Subscribed -> {
                Logger.log("click on subscription in subscribed state")
            }
            SubscriptionClickEvent.Unsubscribed -> {
                viewModel.sendEvent(SettingsUiEvent.SubscribeClicked)
            }
        }
    }
}
