/*
 * Stand-in for the face detector (the app's detection library is not served here): it reads the
 * photo's size and reports one face in the middle of it. A photo that cannot be read fails.
 */
package imageprocessing

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import app.scene.BoundingBox
import app.scene.Point
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject

class CentreFaceDetector @Inject constructor(@ApplicationContext private val context: Context) : FaceDetector {
    override suspend fun detect(uri: Uri): DetectedFaces {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val stream = context.contentResolver.openInputStream(uri) ?: throw IOException("can't open $uri")
        stream.use { BitmapFactory.decodeStream(it, null, options) }
        if (options.outWidth <= 0 || options.outHeight <= 0) throw IOException("not an image: $uri")
        return DetectedFaces(options.outWidth, options.outHeight, listOf(BoundingBox(Point(0.3f, 0.2f), Point(0.7f, 0.6f))))
    }
}
