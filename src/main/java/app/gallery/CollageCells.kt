package app.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import revive.app.R
import theme.AppColors

/** A cell of the collage grid (CapturePreviewLayout names it so). */
typealias PhotoGridItem = CollageItem

/** A collage cell's square, framed while it is the slot being filled. */
private fun Modifier.collageCell(item: CollageItem, spacing: Dp, onPhotoSelected: (CollageItem) -> Unit) =
    padding(spacing).aspectRatio(1f).clip(RoundedCornerShape(12.dp))
        .border(if (item.isSelected) 2.dp else 0.dp, AppColors.accent, RoundedCornerShape(12.dp))
        .clickable { onPhotoSelected(item) }

/** A collage slot holding its photo (named by the photo's last path segment). */
@Composable
fun CollageImage(item: CollageItem, spacing: Dp, onPhotoSelected: (CollageItem) -> Unit) {
    AsyncImage(
        item.thumbnail,
        "Collage photo ${item.uri?.lastPathSegment}",
        Modifier.collageCell(item, spacing, onPhotoSelected),
        contentScale = ContentScale.Crop,
    )
}

/** An empty collage slot, numbered from 1. */
@Composable
fun PhotoAlbumPlaceholder(item: CollageItem, index: Int, spacing: Dp, onPhotoSelected: (CollageItem) -> Unit) {
    Box(Modifier.collageCell(item, spacing, onPhotoSelected).background(AppColors.Placeholder), contentAlignment = Alignment.Center) {
        Icon(painterResource(R.drawable.ic_photo), "Collage slot ${index + 1}", tint = AppColors.contentColor)
    }
}
