package app.photos.dao

import images.ProcessedImage

/**
 * Photos already checked for faces, keyed by their path.
 */
abstract class ProcessedImageDao {

    abstract suspend fun insert(image: ProcessedImage): Long

    abstract suspend fun findByPath(pathUrl: String): ProcessedImage?
}
