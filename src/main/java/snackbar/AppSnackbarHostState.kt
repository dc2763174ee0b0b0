package snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/** Material's snackbar host state, with the colour of the shown snackbar's action. */
class AppSnackbarHostState {
    val hostState = SnackbarHostState()

    var actionColor by mutableStateOf(Color.Unspecified)
        private set

    suspend fun showSnackbar(message: String, actionLabel: String?, duration: SnackbarDuration, actionColor: Color): SnackbarResult {
        this.actionColor = actionColor
        return hostState.showSnackbar(message, actionLabel, duration = duration)
    }
}
