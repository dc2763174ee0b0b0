/*
 * Represents UI text either as a ready-made string or as a string resource id with format
 * arguments. Resource text is resolved later, through a Context or, inside composition, through
 * stringResource.
 */
package uitext

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class UiText {

    data class DynamicString(val value: String) : UiText()

    /**
     * ResourceText is not a data class, so two instances with equal ids and equal arguments do not
     * compare equal.
     */
    class ResourceText(@StringRes val id: Int, vararg val formatArgs: Any) : UiText()

    fun resolve(context: Context): String {
        return when (this) {
            is DynamicString -> value
            is ResourceText -> context.getString(id, *formatArgs)
        }
    }

    @Composable
    fun resolveComposable(): String {
        return when (this) {
            is DynamicString -> value
            is ResourceText -> stringResource(id, *formatArgs)
        }
    }
}

fun String.toUiText(): UiText = UiText.DynamicString(this)
