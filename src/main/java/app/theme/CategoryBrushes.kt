package app.theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The gradients a category's toolbar and header are drawn with; a category takes the pair at its id
 * modulo their count, so each category keeps its colour.
 */
object CategoryBrushes {
    private val colours = listOf(
        Color(0xFF7B61FF) to Color(0xFF2A2540),
        Color(0xFFFF4D6D) to Color(0xFF3A1E28),
        Color(0xFF2EC4B6) to Color(0xFF15302E),
        Color(0xFFFFC84D) to Color(0xFF3A3020),
    )

    val toolbar: List<Brush> = colours.map { (top, bottom) -> Brush.verticalGradient(listOf(top, bottom)) }

    /** Fades into the screen's background at its foot. */
    val header: List<Brush> = colours.map { (top, bottom) ->
        Brush.verticalGradient(listOf(top, bottom, theme.AppColors.background))
    }
}

/** A toolbar across the screen's top, below the status bar. */
fun Modifier.toolbarModifier(): Modifier = fillMaxWidth().statusBarsPadding().height(56.dp)
