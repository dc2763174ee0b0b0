package search

import gallery.GalleryItemUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import photos.PhotoSource
import revive.app.db.ReviveDatabase

/**
 * The face gallery: the device photos already found to show a face (processed_image). The face
 * detector that fills that table is not part of this build, so the list stays empty until it is.
 */
class MotionSearchSource @Inject constructor(private val photoSource: PhotoSource, database: ReviveDatabase) {
    private val processed = database.getProcessedImageDao()

    fun search(): Flow<List<GalleryItemUiModel>> =
        photoSource.fetchGallery().map { photos -> photos.filter { processed.findByPath(it.uri.toString())?.hasFace == true } }
}
