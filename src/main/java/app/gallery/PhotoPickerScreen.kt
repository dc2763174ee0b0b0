/*
 * Shows a titled horizontal strip of gallery photos, sized so that three tiles span the available
 * width. BoxWithConstraints supplies that width and the tile size is derived from it. Each model
 * is then drawn as either a selectable photo or a plain tile, and both kinds pass the model back
 * to onPhotoSelected when tapped.
 */
package app.gallery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.dp
import gallery.GalleryItemUiModel
import theme.AppColors
import revive.app.R

@Composable
fun showPhotoPicker(
    models: List<GalleryItemUiModel>,
    modifier: Modifier = Modifier,
    selectable : Boolean = false,
    onPhotoSelected: (GalleryItemUiModel) -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        val availableWidth = maxWidth
        val columns = 3
        val borderWidth = 4.dp
        // Every tile is padded horizontally on both sides.
        val totalBorderSpacing = columns * borderWidth * 2
        // Matches the LazyRow contentPadding of borderWidth on each side, 8dp in total.
        val horizontalContentPadding = borderWidth * 2
        val usableWidth = availableWidth - horizontalContentPadding - totalBorderSpacing
        // At a width of 360dp, usable is 360 − 8 − 24 = 328dp and each tile is about 109.3dp.
        // Three tiles plus their 8dp of padding take 352dp, and the 8dp content padding brings the
        // row to exactly 360dp.
        val itemWidth = usableWidth / columns


        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.text_recently_used),
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            LazyRow(
                contentPadding = PaddingValues(borderWidth),
            ) {
                // NullKeyFunction gives every photo a null content type, so all items share one
                // type.
                items(
                    models,
                    contentType = NullKeyFunction,
                ) { photo ->
                    if(selectable) {
                        // When selectable is true the selectable variant is drawn, and both
                        // branches use the same padding, size and click forwarding.
                        GalleryPhotoSelectable(
                            modifier = Modifier
                                .padding(horizontal = borderWidth)
                                .size(itemWidth),
                            model = photo,
                            onClick = {
                                onPhotoSelected(photo)
                            },
                        )
                    }else {
                        GalleryImageTile(
                            modifier = Modifier
                                .padding(horizontal = borderWidth)
                                .size(itemWidth),
                            model = photo,
                            onClick = {
                                onPhotoSelected(photo)
                            },
                        )
                    }
                }
            }
        }
    }
}
