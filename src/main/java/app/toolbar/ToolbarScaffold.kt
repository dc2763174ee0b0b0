package app.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import components.ContentWrapper

/**
 * Content and toolbar share one full-size Box aligned top-start. Both begin at the top-left, so
 * the toolbar overlaps the content instead of pushing it down.
 */
@Composable
fun showScaffold(
    toolbar: @Composable () -> Unit,
    content: @Composable (BoxScope.() -> Unit)
) {
    ContentWrapper {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The toolbar is drawn last so it stays on top of the content
            content()
            toolbar()
        }
    }
}
