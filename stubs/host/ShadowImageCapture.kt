/*
 * Stand-in for the camera's sensor: the host has no camera to fill CameraX's image reader, so this
 * Robolectric shadow of ImageCapture takes a picture by writing a plain photo (one solid colour, a
 * JPEG in a phone camera's 3:4 portrait proportions) to the options' file and reporting it saved on
 * the given executor. Registered for the start command and the tests in robolectric.properties.
 */
package stubs

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.camera.core.ImageCapture
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(ImageCapture::class)
class ShadowImageCapture {
    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        val file = options.file!!
        val photo = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(205, 170, 140)) }
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
    }

    private companion object {
        const val WIDTH = 960
        const val HEIGHT = 1280
    }
}
