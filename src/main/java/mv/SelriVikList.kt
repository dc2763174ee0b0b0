package mv

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player.PlayerState
import app.ui.cards.CardWidth
import app.ui.cards.PlayerItem
import app.ui.cards.ShowCover
import clip.ClipInfo
import clipdata.ContentSourceInfo
import clips.ClipAction
import jt.MotionAction
import kv.SelriVikState
import theme.AppColors
import video.LocalExoPlayer

/**
 * The sheet's collections, each its title (a tap opens it as a similar category) over a row of its
 * motions or covers; the selected motion's preview plays on the shared player.
 */
@Composable
fun SelriVikList(
    state: SelriVikState.LoadedState,
    onCategoryClick: (ContentSourceInfo, MotionAction) -> Unit,
    onCoverClick: (ClipInfo.Cover) -> Unit,
    onCategoryTitleClick: (ContentSourceInfo) -> Unit,
) {
    val player = LocalExoPlayer.current
    val playing = state.layoutCollections.flatMap { it.items }
        .firstOrNull { it is ClipInfo.ClipIds && it.id == state.selectedIdentifier } as ClipInfo.ClipIds?
    LaunchedEffect(playing?.videoUrl) {
        if (playing == null) {
            player.stop()
        } else {
            player.setMediaItem(PlayerState(playing.videoUrl, null, null).mediaItem)
            player.prepare()
            player.play()
        }
    }
    LazyColumn(contentPadding = PaddingValues(bottom = 24.dp)) {
        items(state.layoutCollections, key = { it.id }) { collection ->
            Column(Modifier.padding(vertical = 8.dp)) {
                Text(
                    collection.title,
                    Modifier.clickable { onCategoryTitleClick(collection) }.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = AppColors.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    itemsIndexed(collection.items) { position, item ->
                        when (item) {
                            is ClipInfo.ClipIds -> PlayerItem(
                                Modifier.width(CardWidth).semantics { contentDescription = item.title }, position, item, player,
                            ) { action ->
                                onCategoryClick(
                                    collection,
                                    when (action) {
                                        is ClipAction.Open -> MotionAction.MotionClick(action.item)
                                        is ClipAction.Play -> MotionAction.PlayClick(action.item)
                                        is ClipAction.Favorite -> MotionAction.RemoveFromFavourites(action.item)
                                    },
                                )
                            }
                            is ClipInfo.Cover -> ShowCover(item, onClick = onCoverClick)
                        }
                    }
                }
            }
        }
    }
}
