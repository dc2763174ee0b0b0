package actionbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A screen's top bar: the navigation button, the title between, the action buttons at the end. */
@Composable
fun ActionBar(
    navigationActions: @Composable () -> Unit,
    title: String,
    actions: @Composable () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().height(64.dp).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        navigationActions()
        Box(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(title, fontSize = 20.sp, fontWeight = FontWeight.Bold, maxLines = 1)
        }
        actions()
    }
}
