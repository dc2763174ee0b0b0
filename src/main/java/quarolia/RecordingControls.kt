package quarolia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.toolbar.ToolbarButtons
import revive.app.R
import theme.AppColors

/** The voice result's top bar: close ([onExit]) and record again ([onReplay]). */
@Composable
fun RecordingControls(onExit: () -> Unit, onReplay: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ToolbarButtons.closeButton(onClick = onExit)
        TextButton(onReplay) { Text(stringResource(R.string.quarolia_action_record_again), color = AppColors.textPrimary) }
    }
}
