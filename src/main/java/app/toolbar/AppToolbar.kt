package app.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

/** A toolbar over [background]: the navigation icon at the start, the actions at the end. */
@Composable
fun AppToolbar(
    background: Brush,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().background(background).statusBarsPadding().height(56.dp).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        navigationIcon()
        Spacer(Modifier.weight(1f))
        actions()
    }
}

/** A screen whose [toolbar] lies over its [content]. */
@Composable
fun ToolbarBaseScreen(toolbar: @Composable () -> Unit, content: @Composable BoxScope.() -> Unit) =
    showScaffold(toolbar, content)

/** A message with one button; dismissing the dialog counts as the button. */
@Composable
fun InfoDialog(title: String, text: String, button: String, onDismiss: () -> Unit) =
    components.MessageDialog(title, text, button, onDismiss)

/** A screen's content in the app's theme, for screens that draw their own header. */
@Composable
fun ToolbarHost(content: @Composable () -> Unit) = theme.Theme.AppTheme(content)
