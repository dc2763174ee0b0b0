package app.message

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import snackbar.SnackbarState
import snackbar.Snackbars

/** Short messages shown one at a time at the bottom of a screen. */
class MessageBarState {
    val snackbar = SnackbarState()

    suspend fun showMessage(message: String) = snackbar.show(message)
}

@Composable
fun MessageBar(state: MessageBarState, modifier: Modifier = Modifier) = Snackbars.Host(state.snackbar, modifier)
