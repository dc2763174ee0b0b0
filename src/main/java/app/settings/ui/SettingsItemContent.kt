/*
 * Renders the settings item list from a loaded state and sends each item's events to the view
 * model through a ViewEventDispatcher.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import contract.SettingsUiState
import settingsmodel.SettingsState
import revive.app.feature.settings.ui.vm.SettingsViewModel

@Composable
fun SettingsItemContent(
    uiState: SettingsUiState,
    viewModel: SettingsViewModel,
) {
    SettingsItems((uiState as SettingsState.Loaded).items, ViewEventDispatcher(viewModel))
}
