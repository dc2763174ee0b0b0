/*
 * Defines the closed set of events a screen reports: entry and exit, photo and collage picks,
 * motion focus, favourites and playback, paging, and permission, camera and subscription results.
 * Because the interface is sealed, a when over it can cover each case without an else branch.
 */
package screen

import app.carousel.CarouselAction
import app.carousel.DisplayStrategy
import app.carousel.MediaSelection
import mvi.PopularEvent
import gallery.GalleryItemUiModel
import clip.ClipInfo

sealed interface ScreenEvent : PopularEvent {
    object Dismiss : ScreenEvent
    data class EnterScreen(val displayStrategy: DisplayStrategy) : ScreenEvent
    data class PhotoSelected(val model: GalleryItemUiModel) : ScreenEvent
    object Cancel : ScreenEvent
    object Save : ScreenEvent
    data class ToggleFavourite(val motion: ClipInfo.ClipIds) : ScreenEvent
    data class MotionFocused(val motion: ClipInfo.ClipIds) : ScreenEvent
    data class ToggleIsPlaying(val motion: ClipInfo.ClipIds) : ScreenEvent
    data class AnalyticsEvent(val event: CarouselAction) : ScreenEvent
    data class TakePhotoClick(val isCameraPermissionsGranted: Boolean) : ScreenEvent

    /**
     * Sent when the subscription screen closes, carrying whether the user subscribed.
     */
    data class SubscriptionScreenClose(val didUserSubscribe: Boolean) : ScreenEvent
    /**
     * Reply to a permission request, naming which media permission was asked for and whether it
     * was granted.
     */
    data class OnPermissionResult(val permission: MediaSelection, val isGranted: Boolean) : ScreenEvent

    data class CantChooseImage(val exception: Exception) : ScreenEvent
    object Done : ScreenEvent
    object Close : ScreenEvent
    object Retry : ScreenEvent
    data class MotionPreSelected(val motion: ClipInfo.ClipIds): ScreenEvent
    data class CollagePlaceholderClicked(val id: Int) : ScreenEvent
    object LoadNextPage : ScreenEvent
    object ToggleGalleryMode : ScreenEvent
    object ApplyCollage : ScreenEvent
    data class CameraResult(val isSuccess: Boolean) : ScreenEvent
}
