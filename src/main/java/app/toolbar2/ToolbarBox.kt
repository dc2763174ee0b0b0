/*
 * Gives a toolbar a Box of fixed height, turning the Float into dp, and fills it through
 * ToolbarContainer; 56.5f gives 56.5.dp.
 */
package app.toolbar2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ToolbarBox(
    height: Float,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.height(height.dp)) {
        ToolbarContainer(content)
    }
}
