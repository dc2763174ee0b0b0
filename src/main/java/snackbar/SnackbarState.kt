package snackbar

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Messages shown one at a time at the bottom of the screen.
 */
class SnackbarState {
    val hostState = SnackbarHostState()

    suspend fun show(message: String) {
        hostState.showSnackbar(message)
    }
}

object Snackbars {
    @Composable
    fun Host(state: SnackbarState, modifier: Modifier = Modifier) {
        SnackbarHost(state.hostState, modifier)
    }
}
