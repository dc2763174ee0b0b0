/*
 * Maps a gallery item to itself and returns the same instance unchanged.
 */
package app.gallery

import gallery.GalleryItemUiModel

object IdentityPhotoMapper : (GalleryItemUiModel) -> GalleryItemUiModel {

    override fun invoke(
        photo: GalleryItemUiModel,
    ): GalleryItemUiModel =
        photo
}
