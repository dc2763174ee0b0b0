package mapping

import app.carousel.EntryPoint
import gallery.GalleryItemUiModel
import javax.inject.Inject
import recentphotos.RecentlyUsedPhotoEntity

/** A stored recent photo as a gallery item of the given entry point. */
class RecentPhotoMapper @Inject constructor() {
    fun toGalleryItem(photo: RecentlyUsedPhotoEntity, source: EntryPoint) = GalleryItemUiModel(photo.originalUri, source)
}
