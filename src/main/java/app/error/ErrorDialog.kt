/*
 * Shows a confirm dialog built from a ReviveError's title and description, with a "got it" label
 * taken from resources. Confirming first clears the caller-held displayErrorDialog flag and then
 * runs onErrorAction, so the caller hides the dialog by reading that state.
 */
package app.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import revive.app.R
import revive.app.feature.core.data.model.error.ReviveError
import app.toolbar.ConfirmDialog
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun ErrorDialog(
    displayErrorDialog: MutableState<Boolean>,
    error: ReviveError,
    onErrorAction: () -> Unit,
) {
    ConfirmDialog(
        title = error.title.resolveComposable(),
        text = error.description.resolveComposable(),
        confirmLabel = stringResource(R.string.text_got_it),
        modifier = Modifier.fillMaxWidth(),
        onConfirm = {
            displayErrorDialog.value = false
            onErrorAction()
        }
    )
}
