package app.theme

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import theme.AppColors

object AppTextStyles {
    /** A tappable part of a text. */
    val link = SpanStyle(color = AppColors.textPrimary, textDecoration = TextDecoration.Underline)
}
