package app.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import shareaction.ShareAction

/** The share options in a row, each its icon over its name. */
@Composable
fun ShareActionsRow(actions: List<ShareAction>, modifier: Modifier = Modifier, onClick: (ShareAction) -> Unit) {
    Row(modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        actions.forEach { action ->
            Column(Modifier.clickable { onClick(action) }.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(painterResource(action.iconRes), contentDescription = null, modifier = Modifier.size(32.dp))
                Text(stringResource(action.labelRes), style = MaterialTheme.typography.caption)
            }
        }
    }
}
