package messages

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.text.AnnotatedString
import snackbar.SnackbarState

/** Shows [message] in the screen's message bar (the bar shows plain text, so its styles fall away). */
suspend fun showMessage(hostState: SnackbarHostState, context: Context, message: AnnotatedString) {
    hostState.showSnackbar(message.text)
}

suspend fun showSnackbar(state: SnackbarState, context: Context, message: AnnotatedString) = showMessage(state.hostState, context, message)
