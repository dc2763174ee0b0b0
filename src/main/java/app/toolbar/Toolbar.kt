package app.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

/** A toolbar over [background] with [title] in its middle. */
@Composable
fun Toolbar(background: Brush, title: String, modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().background(background).statusBarsPadding().height(56.dp), contentAlignment = Alignment.Center) {
        Text(title, style = MaterialTheme.typography.h6)
    }
}
