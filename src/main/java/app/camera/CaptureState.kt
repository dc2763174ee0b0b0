/*
 * Capture progress for the camera screen: idle, in progress, or done with a file.
 */
package app.camera

import java.io.File

sealed class CaptureState {
    object Idle: CaptureState()
    object Capturing: CaptureState()
    data class Captured(
        val imageFile: File
    ): CaptureState()
}
