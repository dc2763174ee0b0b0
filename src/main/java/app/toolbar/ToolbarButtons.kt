/*
 * Builds round 40 dp toolbar icon buttons: closeButton and settingsButton each choose an icon and
 * a description, then delegate to toolbarIconButton, which clips, fills and sizes the button. Only
 * the close button overrides the tint; the settings icon falls back to white.
 */
package app.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.AppColors
import revive.app.R

object ToolbarButtons {
@Composable
fun closeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // rememberVectorPainter keeps the same painter for the Close vector across recompositions.
    toolbarIconButton(
        modifier = modifier,
        icon = rememberVectorPainter(Icons.Filled.Close),
        color = AppColors.closeIconTint,
        contentDescription = "close",
        onClick = onClick
    )
}

@Composable
fun settingsButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    toolbarIconButton(
        modifier = modifier,
        icon = painterResource(R.drawable.ic_settings),
        contentDescription = "settings",
        onClick = onClick
    )
}

@Composable
fun toolbarIconButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    color: Color = Color.White,
    contentDescription: String = "Toolbar action button icon",
    onClick: () -> Unit
) {
    // Clip runs before background, so the fill is circular. The size comes after the caller's
    // modifier, so any size set in that modifier takes precedence over 40 dp.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .clip(CircleShape)
            .background(AppColors.toolbarButtonBackground)
            .size(40.dp)
    ) {
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            tint = color
        )
    }
}
}
