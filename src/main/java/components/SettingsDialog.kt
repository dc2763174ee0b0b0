package components

import androidx.annotation.StringRes
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uitext.UiText

/** A dialog button: its text and what it does. */
class DialogButton(@StringRes val text: Int, val onClick: () -> Unit)

/** A two-button dialog asking the user to confirm. */
@Composable
fun SettingsDialog(title: UiText, message: UiText, confirm: DialogButton, cancel: DialogButton, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title.resolveComposable()) },
        text = { Text(message.resolveComposable()) },
        confirmButton = { TextButton(confirm.onClick) { Text(stringResource(confirm.text)) } },
        dismissButton = { TextButton(cancel.onClick) { Text(stringResource(cancel.text)) } },
    )
}
