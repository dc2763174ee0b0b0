/*
 * Draws a photo picker panel: a header row with a link to the full gallery, then a three-column
 * lazy grid whose first cell is a button tile and whose other cells are Uri thumbnails loaded
 * through Coil. PhotoCarousel measures its own width and derives one item width that sets the
 * thumbnail decode size, the button cell size and the empty-state overlay size. Clicks leave only
 * through callbacks: the header calls onGalleryClick, the first cell onTakePhoto, and each
 * thumbnail onClick with its own Uri. The second PhotoCarousel only renames and reorders
 * parameters and forwards to the first.
 */
package app.gallery

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import coil.compose.AsyncImage
import coil.request.ImageRequest
import revive.app.R
import theme.AppColors

/**
 * Shows one rounded, center-cropped, clickable thumbnail; size only sets the pixel size Coil
 * decodes to, while the size on screen comes from modifier and the parent's constraints.
 */
@Composable
fun GalleryImage(
    model: Uri,
    onClick: () -> Unit,
    size: Dp,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Pixel size is computed again only when size or density changes
    val sizePx = remember(size, density) { with(density) { size.roundToPx() } }
    // A new request is built on every recomposition, at the current sizePx.
    val imageRequest = ImageRequest.Builder(context)
        .data(model)
        .crossfade(true)
        .size(sizePx)
        .build()

    AsyncImage(
        model = imageRequest,
        contentDescription = "Gallery image",
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        contentScale = ContentScale.Crop
    )
}

/**
 * enabled only gates user scrolling of the grid, so the header link and cell clicks still fire
 * when it is false. gridModifier reaches the grid alone, modifier the outer box, and state can be
 * passed in so the caller reads or drives the scroll position.
 */
@Composable
fun PhotoCarousel(
    list: List<Uri>,
    onClick: (Uri) -> Unit,
    onTakePhoto: () -> Unit,
    onGalleryClick: () -> Unit,
    modifier: Modifier = Modifier,
    gridModifier: Modifier = Modifier,
    enabled: Boolean = true,
    state: LazyGridState = rememberLazyGridState()
) {

    // maxWidth is the width the parent allows, so column sizing follows this panel rather than the
    // screen.
    BoxWithConstraints(modifier) {
        // With maxWidth 360dp and spacing 4dp, itemWidth is (360 - 12) / 3 = 116dp.
        val spacing = 4.dp
        // Width of one of three columns, leaving room for the spacing
        val itemWidth = (maxWidth - spacing * 3) / 3
        
        Column {
            // Panel ALL gallery
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    stringResource(R.string.text_all_photos),
                    style = MaterialTheme.typography.subtitle1.copy(color = AppColors.TitleText)
                )
                Row(
                    Modifier.clickable(onClick = onGalleryClick),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.text_gallery),
                        style = MaterialTheme.typography.subtitle1
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_right_white),
                        contentDescription = "Navigate to gallery icon",
                        modifier = Modifier.height(14.dp)
                    )
                }
            }

            // Le lista delle foto
            Spacer(modifier = Modifier.height(16.dp))

            // Later children draw above earlier ones, so the empty-state message lies on top of
            // the grid.
            Box {
                // The 4dp horizontal content padding is separate from the spacing padding each
                // cell adds around itself.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = gridModifier,
                    state = state,
                    contentPadding = PaddingValues(horizontal = 4.dp),
                    userScrollEnabled = enabled
                ) {
                    // The button tile is always the first cell, so thumbnails start at grid index
                    // 1 and the grid shows at least one cell even when list is empty.
                    item(content = CarouselGalleryItem(onTakePhoto, spacing, itemWidth))
                    // Each Uri is its own key, so list must not hold the same Uri twice, since
                    // lazy grids reject repeated keys; stable keys keep item state and scroll
                    // position with the same photo when the list changes.
                    items(
                        list,
                        key = UriIdentity
                    ) { item ->
                        GalleryImage(
                            model = item,
                            onClick = UriClickAction(onClick, item),
                            size = itemWidth
                        )
                    }
                }

                // Shown only when there are no photos; the overlay starts one row down, leaving
                // the button cell visible.
                if (list.isEmpty()) {
                    EmptyGalleryMessage(itemWidth)
                }
            }
        }
    }
}

/** The gallery picker's form (app.gallery.showGalleryPicker). */
@Composable
fun PhotoCarousel(
    photoUris: List<Uri>, onPhotoSelected: (Uri) -> Unit, onGalleryPickClick: () -> Unit, onCameraPickClick: () -> Unit,
    modifier: Modifier = Modifier, enabled: Boolean = true, gridState: LazyGridState = rememberLazyGridState(),
) = PhotoCarousel(photoUris, onPhotoSelected, onCameraPickClick, onGalleryPickClick, modifier, enabled = enabled, state = gridState)

/**
 * height is one item width: the box starts one item plus 4dp from the top and is three items tall,
 * so 116dp items give a box 120dp down and 348dp tall. The gradient runs from half-transparent to
 * opaque surface color, so whatever lies under it fades out toward the bottom.
 */
@Composable
fun EmptyGalleryMessage(height: Dp) {
    val verticalGradient = Brush.verticalGradient(
        listOf(
            AppColors.Surface.copy(alpha = 0.5f),
            AppColors.Surface.copy(alpha = 0.8f),
            AppColors.Surface
        )
    )
    
    Box(
        modifier = Modifier
            .padding(top = height + 4.dp)
            .fillMaxWidth()
            .height(3 * height)
            .background(verticalGradient)
    ) {
        // The message is centered horizontally, 40dp below the overlay's top edge.
        Text(
            text = stringResource(R.string.carousel_empty_gallery),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .wrapContentSize()
                .padding(top = 40.dp),
            color = AppColors.Label,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Draws an empty rounded tile in the placeholder color; its size comes entirely from modifier.
 */
@Composable
fun CarouselDivider(modifier: Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = AppColors.Placeholder
    ) {}
}


/**
 * The opt-in is needed because the Surface overload that takes onClick is marked experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GalleryButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = AppColors.Button
    ) {
        // The label reuses the text_gallery string from the header link.
        Text(
            text = stringResource(R.string.text_gallery)
        )
    }
}
