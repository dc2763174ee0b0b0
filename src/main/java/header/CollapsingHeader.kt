package header

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The carousel's header over its content, at [progress] of its way open (1 fully expanded); the
 * caller's layer moves it with that progress, so the header only holds its content.
 */
@Composable
fun CollapsingHeader(progress: Float, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier) { content() }
}
