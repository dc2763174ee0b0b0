package app.toolbar

import androidx.compose.ui.text.TextLayoutResult

/**
 * Singleton no-op implementation of `(TextLayoutResult) -> Unit`.
 */
internal object NoOpCallback : (TextLayoutResult) -> Unit {
    /**
     * One shared instance, so the default callback is the same object on every call.
     */
    override fun invoke(result: TextLayoutResult) = Unit
}
