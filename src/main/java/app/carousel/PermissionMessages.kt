/*
 * Builds two styled permission prompts once and keeps them as values. In each prompt, only the
 * settings path is drawn in the accent colour, between plain lead-in and closing text.
 */
package app.carousel

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import theme.AppColors

object PermissionMessages {
    val pleaseEnableCameraMessage: AnnotatedString
    val pleaseEnableStorageMessage: AnnotatedString

    /**
     * This runs on first access to the object, so AppColors.accent is read once, and both messages
     * keep that colour from then on.
     */
    init {
        val accentColor = AppColors.accent
        pleaseEnableCameraMessage = buildAnnotatedString {
            append("Please enable ")
            withStyle(SpanStyle(color = accentColor)){
                append("Settings > Permissions > Camera ")
            }
            append("to take a photo")
        }

        pleaseEnableStorageMessage = buildAnnotatedString {
            append("Please enable ")
            withStyle(SpanStyle(color = accentColor)){
                append("Settings > Permissions > Storage ")
            }
            append("to access gallery")
        }
    }

}
