/*
 * A dispose result that removes the back-press callback when the owning DisposableEffect leaves
 * composition or restarts.
 */
package app.quarolia.content

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult

class BackPressedCallbackHandle(
    private val callback: OnBackPressedCallback
) : DisposableEffectResult {

    override fun dispose() {
        callback.remove()
    }
}
