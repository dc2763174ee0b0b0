package app.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.motion.navigation.DisplayState
import clip.ClipInfo
import coil.compose.AsyncImage
import motion.MotionAction
import revive.app.R
import theme.AppColors

/**
 * A collection's motions in a grid of two columns below the toolbar, a spinner at its foot while the
 * next page loads; a spinner before the first page, and the error with a retry ([onRefresh]). The
 * grid starts below the category's toolbar unless [contentPadding] says otherwise.
 */
@Composable
fun CategoryContent(
    state: LazyGridState,
    displayState: DisplayState,
    onRefresh: () -> Unit,
    onAction: (MotionAction) -> Unit,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, end = 16.dp, top = 120.dp, bottom = 24.dp),
) {
    when (displayState) {
        is DisplayState.Content -> LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            itemsIndexed(displayState.motions) { index, motion -> MotionCard(index, motion, onAction) }
            if (displayState.isLoading) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = AppColors.accent)
                    }
                }
            }
        }

        is DisplayState.Error -> Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.error_general_title), color = AppColors.textPrimary, fontSize = 18.sp)
            Text(stringResource(R.string.error_general_description), color = AppColors.secondaryText)
            TextButton(onClick = onRefresh) { Text(stringResource(R.string.action_retry), color = AppColors.accent) }
        }

        DisplayState.Empty -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.accent)
        }
    }
}

/** A motion: its preview with play and favourite buttons, its title below; a tap on it opens it. */
@Composable
private fun MotionCard(index: Int, motion: ClipInfo.ClipIds, onAction: (MotionAction) -> Unit) {
    Column(Modifier.clickable { onAction(MotionAction.Click(index, motion)) }) {
        Box(Modifier.fillMaxWidth().aspectRatio(3f / 4f).clip(RoundedCornerShape(24.dp)).background(AppColors.surface)) {
            AsyncImage(
                model = motion.previewUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            IconButton(
                onClick = { onAction(MotionAction.PaywallInfo(index, motion)) },
                modifier = Modifier.align(Alignment.BottomStart).padding(8.dp),
            ) {
                Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = AppColors.iconTint)
            }
            IconButton(
                onClick = { onAction(MotionAction.Favourite(index, motion)) },
                modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp),
            ) {
                Icon(
                    if (motion.isFavourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    contentDescription = null,
                    tint = AppColors.iconTint,
                )
            }
            if (motion.isPremium) ProLabel(Modifier.align(Alignment.TopStart).padding(12.dp))
        }
        Text(
            motion.title,
            Modifier.padding(top = 8.dp),
            color = AppColors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
private fun ProLabel(modifier: Modifier = Modifier) {
    Text(
        stringResource(R.string.text_pro),
        modifier.clip(RoundedCornerShape(8.dp)).background(AppColors.ProAccent).padding(horizontal = 6.dp, vertical = 2.dp),
        color = AppColors.background,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * The category's toolbar: its background fades in as the grid scrolls ([alpha]); the back
 * button before the title, a pro label after it while the category is locked, and [actions] at its end.
 */
@Composable
fun CategoryToolbar(
    modifier: Modifier,
    background: Brush,
    title: String,
    isUnlockPro: Boolean,
    alpha: () -> Float,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit,
) {
    Box(modifier) {
        Box(Modifier.fillMaxSize().graphicsLayer { this.alpha = alpha() }.background(background))
        Row(
            Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            navigationIcon()
            Spacer(Modifier.width(12.dp))
            Text(
                title,
                Modifier.weight(1f, fill = false),
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (isUnlockPro) {
                Spacer(Modifier.width(8.dp))
                ProLabel()
            }
            Spacer(Modifier.weight(1f))
            actions()
        }
    }
}
