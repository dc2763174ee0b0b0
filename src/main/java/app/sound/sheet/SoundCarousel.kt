package app.sound.sheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.carousel.CarouselLayout
import app.player.LocalExoPlayer
import clip.ClipInfo.ClipIds
import kotlinx.coroutines.launch
import motion.MotionAction
import pager.PagerState

/**
 * The motion cards in a row, one page each, the middle one selected. A tap on another card brings
 * it to the middle (the pager's swipe then selects it); on the selected card it plays or pauses it
 * ([onPlay]), and its favourite button reports [onAdd]. Selection goes through the pager, so
 * [onSelected] is not called by the cards.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SoundCarousel(
    items: List<ClipIds>,
    onSelected: (ClipIds) -> Unit,
    state: PagerState,
    modifier: Modifier,
    contentPadding: PaddingValues,
    onPlay: (ClipIds) -> Unit,
    layout: State<CarouselLayout>,
    onAdd: (ClipIds) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val player = LocalExoPlayer.current
    LazyRow(
        modifier,
        state,
        contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        flingBehavior = rememberSnapFlingBehavior(state),
    ) {
        itemsIndexed(items, key = { _, item -> item.id }) { index, item ->
            CarouselCard(
                index = index,
                item = item,
                isSelected = index == state.firstVisibleItemIndex,
                exoPlayer = player,
                galleryState = layout.value,
                onMotionAction = { action ->
                    when {
                        action is MotionAction.Favourite -> onAdd(action.motion)
                        action.index == state.firstVisibleItemIndex -> onPlay(action.motion)
                        else -> scope.launch { state.animateScrollToItem(action.index) }
                    }
                },
            )
        }
    }
}
