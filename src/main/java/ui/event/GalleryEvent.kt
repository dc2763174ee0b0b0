/*
 * Defines a gallery event carrying gallery and recent photo URIs, both defaulting to empty lists.
 */
package ui.event

import android.net.Uri
import mvi.SearchStateEvent

sealed interface GalleryEvent : SearchStateEvent {
    data class DisplayContent(
        val galleryPhotoUris: List<Uri> = emptyList(),
        val recentPhotoUris: List<Uri> = emptyList()
    ) : GalleryEvent
}
