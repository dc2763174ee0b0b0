/*
 * Disposal result that removes a back-press callback when its DisposableEffect leaves composition
 * or restarts.
 */
package app.quarolia.preview

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult

class DisposeBackCallback(
    private val callback: OnBackPressedCallback
) : DisposableEffectResult {
    override fun dispose() {
        callback.remove()
    }
}
