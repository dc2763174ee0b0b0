package bw

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A row of AdEventTracker.ActionList: the action's text; a tap hands the action to onClick. */
@Composable
fun ActionItem(action: Any?, onClick: (Any?) -> Unit) {
    Text(
        text = action.toString(),
        modifier = Modifier.fillMaxWidth().clickable { onClick(action) }.padding(horizontal = 16.dp, vertical = 12.dp),
    )
}
