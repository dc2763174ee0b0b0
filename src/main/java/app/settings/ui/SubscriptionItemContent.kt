/*
 * Shows the subscription card for a loaded settings state, full width with 16dp horizontal
 * padding, and sends its clicks through SubscriptionClickHandler.
 */
package app.settings.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import contract.SettingsUiState
import settingsmodel.SettingsState
import revive.app.feature.settings.ui.vm.SettingsViewModel

@Composable
fun SubscriptionItemContent(
    uiState: SettingsUiState,
    viewModel: SettingsViewModel
) {
    // Only a Loaded state is accepted, and any other state makes this cast throw
    // ClassCastException.
    val content = uiState as SettingsState.Loaded
    SubscriptionCard(
        state = content.subscription,
        onClick = SubscriptionClickHandler(viewModel),
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
    )
}
