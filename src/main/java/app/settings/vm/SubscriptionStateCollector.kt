/*
 * Logs each subscription state and stores it in the view model's state as Loaded. Existing items
 * are kept if the state is already loaded, an empty list is used while still loading, and the
 * title is read again.
 */
package app.settings.vm

import logging.Logger
import revive.app.feature.settings.ui.vm.SettingsViewModel
import settingsmodel.SettingsState
import settingsmodel.SubscriptionState

class SubscriptionStateCollector(
    private val viewModel: SettingsViewModel,
) {

    suspend fun collect(state: SubscriptionState) {
        Logger.info("subscriptionState: $state")
        viewModel.setState {
            SettingsState.Loaded(
                subscription = state,
                items = when (it) {
                    is SettingsState.Loading -> emptyList()
                    is SettingsState.Loaded -> it.items
                },
                title = viewModel.resources.title()
            )
        }
    }
}
