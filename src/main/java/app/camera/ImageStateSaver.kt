/*
 * Saves capture state for rememberSaveable. Only Captured stores its file, as a Uri under
 * file_uri. Idle and Capturing save an empty map, which restores as Idle.
 */
package app.camera

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaverScope

internal val ImageStateSaver: SaverScope.(MutableState<CaptureState>) -> Map<String, Any?> = { mutableState ->
    when(val value = mutableState.value) {
        is CaptureState.Captured -> {
            val uri = Uri.fromFile(value.imageFile)
            mapOf(
                "file_uri" to uri
            )
        }

        else -> emptyMap()
    }
}
