package screen

import mvi.SearchStateEvent
import gallery.GalleryItemUiModel
import gallery.PhotoSelection
import clip.ClipInfo

sealed class ViewState : SearchStateEvent {
    object Loading : ViewState()
    data class DisplayContent(
        val motions: List<ClipInfo.ClipIds>,
        val userGalleryContent: List<GalleryItemUiModel> = listOf(),
        val recentlyUsedContent: List<GalleryItemUiModel> = listOf(),
        val mode: PhotoSelection = PhotoSelection.SingleSelect(),
        val duetsEnabled: Boolean = false,
        val focusedMotionId: Long? = null,
        val contentId: Long? = null,
        val selectedPhotos: List<android.net.Uri> = listOf(),
        val selectedCollageItem: app.gallery.CollageItem? = null,
    ) : ViewState() {
        /* The names the carousel's sheet reads them by: its options are the motions, the selected one the focused motion, the previewed one the pre-selected. */
        val options get() = motions
        val selectedSoundId get() = focusedMotionId
        val previewSoundId get() = contentId

        /** The carousel shows its motions in its collapsing header. */
        val display: app.carousel.DisplayStrategy.Display get() = app.carousel.DisplayStrategy.Toolbar
    }

    data class Error(val message: String, val exception: Throwable?) : ViewState() {
        /**
         * Uses the fixed message "An error occurred". The exception may still be null.
         */
        constructor(exception: Throwable?) : this("An error occurred", exception)
    }

}
