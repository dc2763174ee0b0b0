/*
 * Lists the carousel's user actions as a closed set. Every case carries the motion's clip ids, and
 * only a scroll also records its direction.
 */
package app.carousel

import clip.ClipInfo
import scroll.ScrollDirection

sealed interface CarouselAction {
    /**
     * Every case shares this field, so a handler can read the motion without matching the case
     * first.
     */
    val motion: ClipInfo.ClipIds

    data class NativeGalleryPhotoSelected(override val motion: ClipInfo.ClipIds) : CarouselAction
    data class NativeGalleryOpened(override val motion: ClipInfo.ClipIds) : CarouselAction
    data class GalleryPhotoClicked(override val motion: ClipInfo.ClipIds) : CarouselAction
    data class CameraClicked(override val motion: ClipInfo.ClipIds) : CarouselAction
    data class PlayClicked(override val motion: ClipInfo.ClipIds) : CarouselAction
    data class CarouselScrolled(override val motion: ClipInfo.ClipIds, val direction: ScrollDirection) : CarouselAction
}
