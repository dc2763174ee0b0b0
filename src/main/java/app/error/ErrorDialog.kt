package app.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import revive.app.R
import revive.app.feature.core.data.model.error.ReviveError
import app.toolbar.ConfirmDialog
import t0.r1_2

@Composable
fun ErrorDialog(
    displayErrorDialog: MutableState<Boolean>,
    error: ReviveError,
    onErrorAction: () -> Unit,
) {
    // Confirming clears displayErrorDialog first, then runs onErrorAction, so the action runs with
    // the flag already false.
    ConfirmDialog(
        title = error.title.resolve(),
        text = error.description.resolve(),
        confirmLabel = stringResource(R.string.text_got_it),
        modifier = r1_2.g(Modifier),
        onConfirm = {
            displayErrorDialog.value = false
            onErrorAction()
        }
    )
}
