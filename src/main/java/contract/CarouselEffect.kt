package contract

import android.net.Uri
import app.carousel.MediaSelection
import clip.ClipInfo

/** What the carousel asks its screen to do once. */
sealed interface CarouselEffect {
    object OpenCamera : CarouselEffect
    object OpenPaywall : CarouselEffect
    object RequestCameraPermission : CarouselEffect
    object Close : CarouselEffect
    data class PermissionDenied(val permission: MediaSelection) : CarouselEffect
    data class OpenImageProcessing(val motion: ClipInfo.ClipIds, val photos: List<Uri>, val isOnboarding: Boolean) : CarouselEffect
}
