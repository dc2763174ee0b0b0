package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** A rounded border of [width] drawn in dashes of [dash] with [gap] between them. */
fun Modifier.dashedBorder(width: Dp, dash: Dp, gap: Dp, radius: Dp, color: Color): Modifier = drawBehind {
    val stroke = Stroke(
        width = width.toPx(),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash.toPx(), gap.toPx())),
    )
    drawRoundRect(color = color, cornerRadius = CornerRadius(radius.toPx()), style = stroke)
}
