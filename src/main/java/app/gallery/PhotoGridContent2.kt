/*
 * Fills a lazy grid, always starting with the take-photo cell under the fixed key TAKE_PHOTO_ITEM.
 * With no photos it then adds eight placeholder cells. Otherwise it adds one PhotoGridItem2 per
 * photo, keyed through IndexedKeyLookup with UriIdentity and all sharing a null content type.
 */
package app.gallery

import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.unit.dp

internal class PhotoGridContent2(private val photos: List<Uri>, private val onTakePhotoClick: () -> Unit, private val horizontalSpacing: Float, private val verticalSpacing: Float, private val columns: Int, private val onPhotoClick: (Uri) -> Unit) : Function1<LazyGridScope, Unit> {
  override operator fun invoke(
    lazyGrid: LazyGridScope
  ) {
    lazyGrid.item("TAKE_PHOTO_ITEM") {
      CarouselGalleryItem(
        onTakePhotoClick,
        horizontalSpacing.dp,
        verticalSpacing.dp
      )(this)
    }
    if(photos.isEmpty()) {
      // Placeholder cells while there are no photos yet
      for(i in 0 until 8) {
        // Keys 0 to 7 are Ints, so they cannot clash with the take-photo cell's String key.
        lazyGrid.item(i) {
          CarouselEmptyItem(
            horizontalSpacing.dp, verticalSpacing.dp
          )(this)
        }
      }
    } else {
      lazyGrid.items(
        photos.size,
        IndexedKeyLookup(photos, UriIdentity),
        null,
        IndexedTypeLookup(photos, NullKeyProvider())
      ) { index ->
        PhotoGridItem2(
          photos,
          horizontalSpacing,
          verticalSpacing,
          onPhotoClick
        )(this, index)
      }
    }
  }
}
