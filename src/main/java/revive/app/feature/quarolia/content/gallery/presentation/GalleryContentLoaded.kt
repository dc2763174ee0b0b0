/*
 * A state reducer that ignores the incoming gallery state and returns DisplayContent, with items
 * as the gallery photo URIs and selectedItems as the recent photo URIs.
 */
package revive.app.feature.quarolia.content.gallery.presentation

import android.net.Uri
import ui.event.GalleryEvent
import kotlin.jvm.internal.Lambda

class GalleryContentLoaded(
    val items: List<Uri>,
    val selectedItems: List<Uri>,
) : Lambda<GalleryEvent>(1), (GalleryEvent) -> GalleryEvent {

    override fun invoke(state: GalleryEvent): GalleryEvent =
        GalleryEvent.DisplayContent(
            galleryPhotoUris = items,
            recentPhotoUris = selectedItems,
        )
}
