package buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** A round icon button on [background]; [description] names it for accessibility. */
@Composable
fun CircleIconButton(
    modifier: Modifier, background: Color, icon: Painter, tint: Color, description: String? = null, onClick: () -> Unit,
) {
    IconButton(onClick, modifier.size(40.dp).background(background, CircleShape)) {
        Icon(icon, contentDescription = description, tint = tint)
    }
}
