/*
 * Fills a lazy grid with one cell per collage item and routes each cell's tap back to
 * onPhotoSelected. A grid runs this as its content lambda. Each invoke emits the whole list and
 * picks either an image or a placeholder for each item.
 */
package app.gallery

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class PhotoGridContent(
    private val photos: List<CollageItem>,
    private val spacing: Dp,
    private val onPhotoSelected: (CollageItem) -> Unit,
) : (LazyGridScope) -> Unit {

    /** The collage's cells: they fill the grid's columns, 4dp apart. */
    constructor(photoItems: List<CollageItem>, maxWidth: Float, columnCount: Int, onPhotoSelected: (CollageItem) -> Unit) :
        this(photoItems, 4.dp, onPhotoSelected)

    override fun invoke(
        grid: LazyGridScope,
    ) {
        // ToIntMapper returns each index as its content type, so every cell gets its own type.
        grid.items(
            count = photos.size,
            contentType = ToIntMapper,
        ) { index ->
            val photo = photos[index]
            // An item without a uri gets the placeholder instead, and the placeholder also
            // receives the item's index.
            if (photo.uri != null) {
                CollageImage(
                    item = photo,
                    spacing = spacing,
                    onPhotoSelected = { clicked ->
                        onPhotoSelected(clicked)
                    }
                )
            } else {
                PhotoAlbumPlaceholder(
                    item = photo,
                    index = index,
                    spacing = spacing,
                    onPhotoSelected = { clicked ->
                        onPhotoSelected(clicked)
                    }
                )
            }
        }
    }
}
