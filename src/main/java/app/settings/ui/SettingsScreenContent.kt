/*
 * Draws the settings screen as a stacked Box. Once the state is Loaded, the Box holds the settings
 * list and the erase-data dialog. A back button at top-left and a message bar at the bottom are
 * drawn in every state, so while loading only those two show.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.message.MessageBar
import app.message.MessageBarState
import app.navigation.Navigator
import settingsmodel.SettingsState
import app.ui.buttons.BackIconButton
import revive.app.feature.settings.ui.vm.SettingsViewModel

@Composable
fun SettingsScreenContent(
    state: State<SettingsState>,
    showDialog: MutableState<Boolean>,
    model: SettingsViewModel,
    navigator: Navigator,
    messageBarState: MessageBarState,
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // Reading the state once into a local lets the smart cast to Loaded hold for the whole
        // branch, and reading state.value here subscribes this scope to changes.
        val value = state.value
        if (value is SettingsState.Loaded) {
            // The 56 dp top padding starts the first row below the top strip where the back button
            // is drawn.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(top = 56.dp),
            ) {
                SettingsLazyListContent(
                    uiState = value,
                    viewModel = model
                )
            }

            // The dialog is composed only while the flag is true, and only in the Loaded branch.
            if (showDialog.value)
                EraseDataDialog(showDialog, model)
        }

        // Drawn after the list so it sits above it in the Box; remember keyed on navigator reuses
        // one action object until the navigator changes.
        BackIconButton(
            onClick = remember(navigator) { SettingsDismissAction(navigator) },
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
        )

        // navigationBarsPadding lifts the bar clear of the system navigation bar.
        MessageBar(
            state = messageBarState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
        )
    }
}
