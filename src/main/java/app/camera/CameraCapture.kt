package app.camera

import androidx.camera.core.AspectRatio
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.ui.geometry.Size
import java.io.File
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The camera ratio, 4:3 or 16:9, nearest to the screen's.
 */
fun aspectRatio(size: Size): Int {
    val ratio = max(size.width, size.height) / min(size.width, size.height)
    return if (abs(ratio - 4f / 3f) <= abs(ratio - 16f / 9f)) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
}

/**
 * Takes a photo into a new file; a front-camera photo is mirrored like the preview.
 */
suspend fun ImageCapture.takePhoto(executor: Executor, isFrontCamera: Boolean): File {
    val file = File.createTempFile("photo", ".jpg")
    val metadata = ImageCapture.Metadata().apply { isReversedHorizontal = isFrontCamera }
    val options = ImageCapture.OutputFileOptions.Builder(file).setMetadata(metadata).build()
    return suspendCancellableCoroutine { continuation ->
        takePicture(options, executor, object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                continuation.resume(file)
            }

            override fun onError(exception: ImageCaptureException) {
                file.delete()
                continuation.resumeWithException(exception)
            }
        })
    }
}
