package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable

object Theme {
    @Composable
    fun AppTheme(content: @Composable () -> Unit) {
        MaterialTheme(
            colors = darkColors(
                primary = AppColors.primary,
                secondary = AppColors.accent,
                background = AppColors.background,
                surface = AppColors.surface,
                onBackground = AppColors.textPrimary,
                onSurface = AppColors.textPrimary
            ),
            content = content
        )
    }
}
