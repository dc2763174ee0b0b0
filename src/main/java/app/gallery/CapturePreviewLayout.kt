/*
 * Draws a capture preview as layered children of a BoxWithConstraints scope: an optional
 * background image, then a fixed-column photo grid filling the box over the app background colour,
 * then an optional clip label. Later children draw over earlier ones, so the label sits above the
 * grid. The photo cells come from PhotoGridContent, which receives the item width, the column
 * count and the selection callback unchanged.
 */
package app.gallery

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.background.BackgroundImage
import clip.ClipInfo
import cliplabel.ClipLabel
import theme.AppColors

class CapturePreviewLayout(
    private val itemWidth: Float,
    private val columnCount: Int,
    private val imageUri: Uri?,
    private val layoutState: LazyGridState,
    private val photoItems: List<PhotoGridItem>,
    private val onPhotoSelected: (PhotoGridItem) -> Unit,
    private val onLabelSelected: (ClipInfo) -> Unit,
    private val label: ClipInfo?
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope): Unit = with(scope) {
        // The background image is skipped entirely when imageUri is null.
        imageUri?.let {
            BackgroundImage(
                contentUri = it,
                modifier = Modifier.fillMaxSize()
            )
        }
        // The column count sets both the grid's fixed columns and the cell sizing in
        // PhotoGridContent, so the two always agree.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columnCount),
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background),
            state = layoutState,
            content = PhotoGridContent(
                photoItems = photoItems,
                maxWidth = itemWidth,
                columnCount = columnCount,
                onPhotoSelected = onPhotoSelected
            )
        )
        // align works here only because with(scope) exposes the box scope; the label gets an 8dp
        // inset at the bottom-start corner, and clicking it passes back the same ClipInfo.
        label?.let {
            ClipLabel(
                clip = it,
                modifier = Modifier
                    .padding(start = 8.dp, bottom = 8.dp)
                    .align(Alignment.BottomStart),
                onClick = { onLabelSelected(it) }
            )
        }
    }
}
