// Stands for androidx.compose.ui.text.font's FontWeight (x_2) and GenericFontFamily (y_2) under their
// obfuscated names.
package x2

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

typealias x_2 = FontWeight

typealias y_2 = GenericFontFamily
