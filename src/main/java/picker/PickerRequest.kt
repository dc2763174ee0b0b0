package picker

import app.carousel.DisplayStrategy

/** What the photo picker (the carousel) opens on. */
object PickerRequest {
    /** The collection [collectionId] of a result's motion, at its first motion. */
    fun FromResult(collectionId: Long, motionId: Long): DisplayStrategy = DisplayStrategy.DisplayCollection(collectionId, 0)
}
