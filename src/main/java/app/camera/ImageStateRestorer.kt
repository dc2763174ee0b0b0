/*
 * Rebuilds capture state from the saved map. A Uri with a path under file_uri gives Captured with
 * that file, and anything else gives Idle.
 */
package app.camera

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.io.File

internal val ImageStateRestorer: (Map<String, Any?>) -> MutableState<CaptureState>? = { map ->
    val uri = map["file_uri"] as? Uri
    mutableStateOf(
        when (val path = uri?.path) {
            null -> CaptureState.Idle
            else -> CaptureState.Captured(File(path))
        }
    )
}
