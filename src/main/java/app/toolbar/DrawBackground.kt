/*
 * Draws a circle in AppColors.circleColor, centered, with radius half the draw area's shorter
 * side.
 */
package app.toolbar

import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.AppColors

object DrawBackground : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(color = AppColors.circleColor)
    }
}
