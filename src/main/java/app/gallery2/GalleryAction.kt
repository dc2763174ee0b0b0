package app.gallery2

import android.net.Uri

/**
 * Clicks carry the content Uri. Close, refresh and back carry no data, so they are singletons.
 */
sealed interface GalleryAction {
    data class GalleryContentClick(val uri: Uri) : GalleryAction
    object GalleryClose : GalleryAction
    object GalleryRefresh : GalleryAction
    data class RecentPhotoClick(val uri: Uri) : GalleryAction
    object GalleryBack : GalleryAction

    /** The picker's names (app.gallery.showGalleryPicker) for the actions above; both permission buttons ask again. */
    companion object {
        val GalleryPickClick = GalleryRefresh
        val CameraAttemptTriggered = GalleryBack
        val GalleryPermissionRequested = GalleryClose
        val GalleryPermissionSettingsOpened = GalleryClose
    }
}
