package app.theme

import androidx.compose.ui.graphics.Color

/** Thumb colours of the app's switches. */
val CheckedThumbColor = Color(0xFFFFFFFF)
val UncheckedThumbColor = Color(0xFFB8B5D6)
