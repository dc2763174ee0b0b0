/*
 * Provides Compose buttons built on the Material IconButton and TextButton. The selectable
 * variants size a plain IconButton and draw one arrow icon through a shared private helper.
 * AppIconButton clips the caller's modifier to a circle and fills it with a theme color, and
 * BackIconButton reuses it with the arrow drawable. A second AppIconButton overload shows text in
 * place of an icon.
 */
package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import revive.app.R
import theme.AppColors

/**
 * Kept as a Float and turned into dp at each use, so both 32dp selectable buttons read the same
 * value.
 */
val IconButtonSize = 32f

@Composable
fun SelectableIconButtonWithDefault(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The fixed size is appended after the caller's modifier, so a size the caller already set
    // comes first and wins, since Compose applies the outermost size constraint.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(IconButtonSize.dp)
    ) {
        IconContent(selected)
    }
}

@Composable
fun SelectableIconButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(IconButtonSize.dp)
    ) {
        IconContent(selected)
    }
}

/**
 * The modifier is the first parameter here, so selected must be passed by name when the modifier
 * is left out; the size is a fixed 40dp, not IconButtonSize.
 */
@Composable
fun SelectableSmallIconButton(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(40.dp)
    ) {
        IconContent(selected)
    }
}

@Composable
fun AppIconButton(
    modifier: Modifier = Modifier,
    background: Color = AppColors.iconButtonBackground,
    painter: Painter,
    tint: Color = AppColors.iconButtonTint,
    contentDescription: String = "App icon button",
    onClick: () -> Unit
) {
    // Round, filled button of fixed size
    IconButton(
        onClick = onClick,
        modifier = modifier.clip(CircleShape).background(background).size(40.dp)
    ) {
        Icon(painter = painter, contentDescription = contentDescription, tint = tint)
    }
}

@Composable
fun BackIconButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Only the painter is given, so the default background, tint and description text apply.
    AppIconButton(painter = painterResource(id = R.drawable.ic_arrow_left_24), onClick = onClick, modifier = modifier)
}

@Composable
private fun IconContent(selected: Boolean) {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_left_24),
        contentDescription = null
    )
}

/** A round filled button with a word in place of an icon. */
@Composable
fun AppIconButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // No size is set, so the TextButton's own minimum size and the text width decide the bounds of
    // the circle.
    TextButton(
        onClick = onClick,
        modifier = modifier.clip(CircleShape).background(AppColors.buttonBackground),
    ) {
        Text(text, color = AppColors.buttonContent)
    }
}
