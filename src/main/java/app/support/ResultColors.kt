package app.support

import androidx.compose.ui.graphics.Color
import theme.AppColors

// The result view's colours: its surface, and the gradient its controls sit on.
val BackgroundColor: Color = AppColors.background
val GradientColor: Color = Color(0xCC000000)
