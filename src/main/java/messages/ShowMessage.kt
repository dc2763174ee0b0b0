package messages

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.text.AnnotatedString

/** Shows [message] in the screen's message bar (the bar shows plain text, so its styles fall away). */
suspend fun showMessage(hostState: SnackbarHostState, context: Context, message: AnnotatedString) {
    hostState.showSnackbar(message.text)
}
