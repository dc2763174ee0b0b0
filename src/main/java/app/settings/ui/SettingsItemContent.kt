package app.settings.ui

import androidx.compose.runtime.Composable
import contract.SettingsUiState
import revive.app.feature.settings.ui.vm.SettingsViewModel

@Composable
fun SettingsItemContent(
    uiState: SettingsUiState,
    viewModel: SettingsViewModel,
) {
    // Throws ClassCastException unless uiState is SettingsUiState.Content.
    SettingsItems((uiState as SettingsUiState.Content).items, ViewEventDispatcher(viewModel))
}
