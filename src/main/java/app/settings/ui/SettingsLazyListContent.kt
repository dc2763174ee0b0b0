/*
 * Adds two lazy-list entries in a fixed order, the subscription card above the settings items, and
 * both read the same state and view model.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyListScope
import contract.SettingsUiState
import revive.app.feature.settings.ui.vm.SettingsViewModel

fun LazyListScope.SettingsLazyListContent(
    uiState: SettingsUiState,
    viewModel: SettingsViewModel
) {

    // Both entries cast the state to Loaded, so this content must only be added once loading has
    // finished.
    item {
        SubscriptionItemContent(uiState, viewModel)
    }
    item {
        SettingsItemContent(uiState, viewModel)
    }

}
