package imageprocessing

import android.net.Uri
import app.scene.BoundingBox

/** The faces found on a photo, and the photo's size in pixels. */
data class DetectedFaces(val width: Int, val height: Int, val faces: List<BoundingBox<Float>>)

/** Finds the faces on a photo; each face is a box relative to the photo (0..1). */
interface FaceDetector {
    suspend fun detect(uri: Uri): DetectedFaces
}
