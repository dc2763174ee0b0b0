package screen

import mvi.SearchStateEvent
import gallery.GalleryItemUiModel
import gallery.PhotoSelection
import clip.ClipInfo

sealed class ViewState : SearchStateEvent {
    object Loading : ViewState()
    /**
     * duetsEnabled has no default, so every caller must pass it.
     */
    data class DisplayContent(
        val motions: List<ClipInfo.ClipIds>,
        val userGalleryContent: List<GalleryItemUiModel> = listOf(),
        val recentlyUsedContent: List<GalleryItemUiModel> = listOf(),
        val mode: PhotoSelection = PhotoSelection.SingleSelect(0),
        val duetsEnabled: Boolean,
        val selectedMotionId: Long? = null,
        val preSelectedMotionId: Long? = null
    ) : ViewState()

    data class Error(val message: String, val exception: Throwable?) : ViewState() {
        /**
         * Uses the fixed message "An error occurred". The exception may still be null.
         */
        constructor(exception: Throwable?) : this("An error occurred", exception)
    }

}
