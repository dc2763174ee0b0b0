/*
 * Builds a lazy-grid cell holding a GalleryButton wired to onClick; padding comes before size, so
 * the footprint is itemSize plus twice spacing.
 */
package app.gallery

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

fun CarouselGalleryItem(
    onClick: () -> Unit,
    spacing: Dp,
    itemSize: Dp
): @Composable LazyGridItemScope.() -> Unit = {
    GalleryButton(onClick, Modifier.padding(spacing).size(itemSize))
}
