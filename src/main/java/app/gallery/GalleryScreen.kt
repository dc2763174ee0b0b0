/*
 * Renders the photo picker as a fixed-column lazy grid of Compose Material cards, with Coil
 * loading each photo by its URI. GalleryPickerGrid lays out optional header rows, the all-photos
 * header and a take-photo cell. After those come either the photos or, when there are none, eight
 * placeholder tiles and an empty-gallery message. Every interaction goes through the one
 * onGalleryAction callback, which the grid passes to its rows and tiles. The isSelectable flag
 * decides whether photos use the selectable card with a check overlay or the plain tappable tile.
 */
package app.gallery

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import gallery.GalleryItemUiModel
import app.gallery2.GalleryUiEvent
import theme.AppColors
import revive.app.R

/**
 * Headers are added only when their flag or list calls for them, so the rows above the photos
 * change with showDuetsSwitcher and recentlyUsedPhotoUris. The state is hoisted, so a caller that
 * passes its own LazyGridState can read or restore the scroll position.
 */
@Composable
fun GalleryPickerGrid(
    galleryPhotoUris: List<GalleryItemUiModel>,
    recentlyUsedPhotoUris: List<GalleryItemUiModel>,
    isSelectable: Boolean,
    showDuetsSwitcher: Boolean,
    onGalleryAction: (GalleryUiEvent) -> Unit,
    columns: Int,
    modifier: Modifier = Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    // Columns are fixed with 8dp gaps both ways, so with columns = 3 each row holds three equal
    // cells.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (showDuetsSwitcher) {
            // Fixed items use string keys that stay stable across recomposition, and the
            // InviteFriendsSection result is invoked with the item scope.
            item(
                key = "duets-switcher",
                span = ItemKeyMapper(columns),
                content = {
                    InviteFriendsSection(
                        animate = isSelectable,
                        onClick = onGalleryAction, stateFlags = 0
                    )(this)
                }
            )
        }
        // An empty recent list adds no row at all, rather than an empty row.
        if (recentlyUsedPhotoUris.isNotEmpty()) {
            item(
                key = "recently-used",
                span = ItemKeyMapper(columns),
                content = { RecentlyUsedPhotosItem(recentlyUsedPhotoUris, isSelectable, onGalleryAction) }
            )
        }
        item(
            key = "native-gallery-header",
            span = ItemKeyMapper(columns),
            content = { AllPhotosItem(onGalleryAction) }
        )
        // With no span given this takes one cell, so photos continue on the same row: with columns
        // = 3 the take-photo cell fills cell 1 and the first two photos fill cells 2 and 3.
        item(
            key = "take-photo",
            content = { TakePhotoItem(onGalleryAction = onGalleryAction) }
        )
        // Eight placeholders plus the take-photo cell make nine cells, which with columns = 3 fill
        // three full rows before the message row. The Int keys 0 to 7 cannot clash with the string
        // keys above.
        if (galleryPhotoUris.isEmpty()) {
            for (i in 0 until 8)
                item(key = i, content = { GalleryBackdrop() })
            item(
                key = "empty-gallery-background",
                span = ItemKeyMapper(columns),
                content = { EmptyGalleryMessage() }
            )
        } else {
            // Photo ids become lazy keys, so they must be unique within the list, because Compose
            // rejects duplicate keys in one grid.
            items(
                items = galleryPhotoUris,
                key = { it.id }
            ) { photo ->
                if (isSelectable) {
                    // Selectable mode uses the card that shows a check overlay whenever
                    // photo.isSelected is true.
                    GalleryPhotoSelectable(
                        model = photo,
                        onClick = SelectionAction(onGalleryAction, photo)
                    )
                } else {
                    // Plain mode reports taps through ModelTapAction instead of SelectionAction.
                    GalleryImageTile(
                        model = photo,
                        onClick = ModelTapAction(onGalleryAction, photo)
                    )
                }
            }
        }
    }
}

/**
 * Shows a square, center-cropped photo, and the tap is handled by clickable on the image itself
 * rather than by the Card.
 */
@Composable
fun GalleryImageTile(
    model: GalleryItemUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp)
    ) {
        // The request is rebuilt on each recomposition from model.uri and cross-fades in once
        // loaded.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(model.uri)
                .crossfade(true)
                .build(),
            contentDescription = "Gallery image",
            contentScale = ContentScale.Crop,
            modifier = modifier
                .fillMaxWidth().aspectRatio(1f)
                .clickable(onClick = onClick)
        )
    }
}

/**
 * The onClick overload of Card is experimental in Compose Material, which is why the opt-in is
 * needed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GalleryPhotoSelectable(
    model: GalleryItemUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        elevation = 0.dp
    ) {
        // Box stacks its children in order, so the overlay drawn after the image covers it.
        Box {
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(model.uri)
                    .crossfade(true)
                    .build(),
                contentDescription = "Gallery image",
                contentScale = ContentScale.Crop,
                modifier = modifier.fillMaxWidth().aspectRatio(1f)
            )
            if (model.isSelected) {
                // Overlay with a round checkmark badge in the top end corner
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.scrim)) {
                    // Padding comes before size, so the 24dp badge sits 6dp in from the top-end
                    // corner. The 2dp border is drawn first, and then the clip and background fill
                    // the circle.
                    Box(modifier = Modifier
                        .padding(6.dp)
                        .size(24.dp)
                        .border(BorderStroke(2.dp, AppColors.border), CircleShape)
                        .clip(CircleShape)
                        .background(AppColors.accent)
                        .align(Alignment.TopEnd)) {
                        // The 6dp inner padding leaves the check 12dp across inside the 24dp
                        // badge.
                        Icon(
                            painter = painterResource(R.drawable.ic_check),
                            contentDescription = "Checkmark icon",
                            modifier = Modifier
                                .padding(6.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shown beneath the placeholder tiles when the gallery has no photos: a block 612dp tall, 204dp
 * down from the top, that fades toward the solid background color.
 */
@Composable
fun EmptyGalleryMessage() {
    // The three gradient stops are spread evenly from top to bottom, at 50%, 80% and full alpha of
    // the background color.
    val base = AppColors.background
    Box(
        modifier = Modifier
            .padding(top = 204.dp)
            .fillMaxWidth()
            .height(612.dp)
            .background(
                Brush.verticalGradient(
                    listOf(base.copy(alpha = 0.5f), base.copy(alpha = 0.8f), base)
                )
            )
    ) {
        // wrapContentSize comes before padding, which keeps the text centered horizontally and
        // 40dp below the top of the block.
        Text(
            text = stringResource(R.string.carousel_empty_gallery),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .wrapContentSize()
                .padding(top = 40.dp),
            color = AppColors.muted,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * A flat, empty card in the placeholder color that fills grid cells while there are no photos.
 */
@Composable
fun GalleryBackdrop(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = AppColors.placeholder,
        elevation = 0.dp
    ) {}
}

/**
 * A clickable card with the button background and no elevation, whose content comes from
 * CaptureScreenComposables.CaptureButtonContent.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GalleryActionButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = AppColors.buttonBackground,
        elevation = 0.dp
    ) { CaptureScreenComposables.CaptureButtonContent.instance() }
}
