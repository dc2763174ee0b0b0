/*
 * Lists the gallery's UI events as a closed set. A content click and a mode toggle carry data, and
 * the other two are singletons.
 */
package app.gallery2

import gallery.GalleryItemUiModel

sealed interface GalleryUiEvent {
    data class GalleryContentClick(val model: GalleryItemUiModel) : GalleryUiEvent
    object GalleryDismissed : GalleryUiEvent
    object GalleryBackPressed : GalleryUiEvent
    data class ToggleGalleryMode(val isChecked: Boolean) : GalleryUiEvent

    /** The grid's tap handlers' name for a content click. */
    companion object {
        /**
         * This builds an ordinary GalleryContentClick, so handlers match it as that case.
         */
        fun GalleryModelClick(model: GalleryItemUiModel) = GalleryContentClick(model)
    }
}
