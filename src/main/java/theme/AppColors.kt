package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours: light text on a dark background, with one accent.
 */
object AppColors {
    val background = Color(0xFF0E0E12)
    val surface = Color(0xFF1C1C22)
    val textPrimary = Color(0xFFFFFFFF)
    val secondaryText = Color(0xFFA0A0AA)
    val accent = Color(0xFF7B61FF)
    val primary = accent
}
