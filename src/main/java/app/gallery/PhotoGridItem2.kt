/*
 * Draws one photo cell: a GalleryImage for photos[index], with a UriClickAction bound to that same
 * Uri.
 */
package app.gallery

import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class PhotoGridItem2(private val photos: List<Uri>, private val horizontalGap: Float, private val verticalGap: Float, private val onPhotoClick: (Uri) -> Unit) {
  @Composable
  operator fun invoke(
    item: LazyGridItemScope,
    index: Int
  ) {
    GalleryImage(
      photos[index],
      UriClickAction(onPhotoClick, photos[index]),
      verticalGap.dp,
      Modifier.padding(horizontalGap.dp).size(verticalGap.dp)
    )
  }
}
