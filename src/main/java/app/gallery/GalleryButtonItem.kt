/*
 * Fills the width of a lazy grid cell with the gallery action button and reports
 * GalleryBackPressed through onClick on each tap.
 */
package app.gallery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gallery2.GalleryUiEvent

@Composable
fun LazyGridItemScope.GalleryButtonItem(
    onClick: (GalleryUiEvent) -> Unit,
) {
    GalleryActionButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = {
            onClick(GalleryUiEvent.GalleryBackPressed)
        }
    )
}
