package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** A sheet's round icon button (dismiss, confirm). */
@Composable
fun SheetIconButton(painter: Painter, onClick: () -> Unit) = AppIconButton(painter = painter, onClick = onClick)
