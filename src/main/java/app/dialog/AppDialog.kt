package app.dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import uitext.UiText

/** A dialog button: its label and what a tap does. */
class DialogButton(val text: UiText, val onClick: () -> Unit)

/**
 * A two-button dialog; [onDismiss] runs on a tap outside or Back.
 */
@Composable
fun AppDialog(title: UiText, text: UiText, confirm: DialogButton, dismiss: DialogButton, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title.resolveComposable()) },
        text = { Text(text.resolveComposable()) },
        confirmButton = { TextButton(onClick = confirm.onClick) { Text(confirm.text.resolveComposable()) } },
        dismissButton = { TextButton(onClick = dismiss.onClick) { Text(dismiss.text.resolveComposable()) } },
    )
}
