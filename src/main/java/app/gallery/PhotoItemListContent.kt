/*
 * Draws one gallery grid cell for the given index by reading the item from items. The selectable
 * flag picks a selectable photo or a plain image tile. Both get 1dp padding and a click action
 * bound to this item and onItemSelected, so taps report which item was hit.
 */
package app.gallery

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gallery.GalleryItemUiModel

class PhotoItemListContent(
    private val items: List<GalleryItemUiModel>,
    private val onItemSelected: (app.gallery2.GalleryUiEvent) -> Unit,
    private val selectable: Boolean
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // The flag applies to every cell, so the grid is either all selectable or all plain tiles.
        if (selectable) {
            GalleryPhotoSelectable(
                model = item,
                modifier = Modifier.padding(1.dp),
                onClick = SelectionAction(onItemSelected, item),
            )
        } else {
            GalleryImageTile(
                model = item,
                modifier = Modifier.padding(1.dp),
                onClick = ModelTapAction(onItemSelected, item)
            )
        }
    }
}
