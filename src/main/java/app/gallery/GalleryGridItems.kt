package app.gallery

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gallery2.GalleryUiEvent
import gallery.GalleryItemUiModel

/* The header and button items of the gallery grid (GalleryPickerGrid). */

/** The recently used photos strip; a tap reports the photo as a gallery click. */
@Composable
fun RecentlyUsedPhotosItem(
    recentlyUsedPhotoUris: List<GalleryItemUiModel>,
    isSelectable: Boolean,
    onGalleryAction: (GalleryUiEvent) -> Unit,
) {
    showPhotoPicker(
        models = recentlyUsedPhotoUris,
        selectable = isSelectable,
        onPhotoSelected = { onGalleryAction(GalleryUiEvent.GalleryContentClick(it)) },
    )
}

/** The take-photo cell: a tap reports GalleryBackPressed, which the carousel takes as its camera click. */
@Composable
fun TakePhotoItem(onGalleryAction: (GalleryUiEvent) -> Unit) {
    GalleryActionButton(onClick = { onGalleryAction(GalleryUiEvent.GalleryBackPressed) }, Modifier.aspectRatio(1f))
}
