/*
 * Renders one clip in a list. PlayerItem builds a PlayerState from the clip's video URL and start
 * and end positions, then passes it with the caller's shared exoPlayer to PlayerControls, which
 * draws the video tile, overlay buttons, badges and two text lines. Every interaction becomes a
 * ClipAction carrying the list position and the item and leaves through the single onAction
 * callback, so no selection or favorite state is kept here; the favorite icon only mirrors
 * item.isFavorite.
 */
package app.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import buttons.FavoriteButton
import clips.ClipAction
import clip.ClipInfo
import com.google.android.exoplayer2.ExoPlayer
import player.ComposablePlayerView
import app.player.PlayerState
import player.rememberPlayerState
import revive.app.R
import theme.AppColors

@Composable
fun PlayerItem(
    modifier: Modifier = Modifier,
    position: Int,
    item: ClipInfo.ClipIds,
    exoPlayer: ExoPlayer,
    onAction: (ClipAction) -> Unit
) {
    val playerState = rememberPlayerState(
        item.videoUrl,
        1f,
        item.startPosition,
        item.endPosition
    )

    PlayerControls(
        modifier = modifier,
        position = position,
        item = item,
        exoPlayer = exoPlayer,
        playerState = playerState,
        onAction = onAction
    )
}

/**
 * Takes an existing PlayerState, so a caller already holding one can skip PlayerItem; nothing here
 * creates or releases the player.
 */
@Composable
fun PlayerControls(
    modifier: Modifier = Modifier,
    position: Int,
    item: ClipInfo.ClipIds,
    exoPlayer: ExoPlayer,
    playerState: PlayerState,
    onAction: (ClipAction) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // A tap anywhere on the tile sends Open; children are stacked in declaration order, so
        // each later button or badge draws over the video.
        Box(
            modifier = Modifier.aspectRatio(1f).fillMaxWidth().clickable(
                    onClick = { onAction(ClipAction.Open(position, item)) }
                ).clip(
                RoundedCornerShape(32.dp)
            )
        ){
            ComposablePlayerView(
                playerState,
                exoPlayer,
                Modifier.fillMaxSize(),
                content = playerViewLambda
            )

            PlayButton(
                playerState = playerState,
                onClick = { onAction(ClipAction.Play(position, item)) }
            )

            FavoriteButton(
                modifier = Modifier.align(Alignment.BottomEnd).padding(12.dp),
                onClick = { onAction(ClipAction.Favorite(position, item)) },
                favorited = item.isFavorite
            )

            // Only the first true branch runs: a clip that is both pro and has sound shows only
            // ProBadge, and a sound clip with a null soundCount shows no badge. With no alignment
            // given, CountBadge sits at the top start like ProBadge, so the two never overlap.
            when {

                item.isPro -> {
                    ProBadge(
                        modifier = Modifier.align(Alignment.TopStart).padding(12.dp)
                    )
                }

                item.hasSound -> {
                    item.soundCount?.let { count ->
                        CountBadge(
                            modifier = Modifier.padding(12.dp),
                            count = count
                        )
                    }
                }
            }

            // Independent of the branch above, so it can appear alongside either badge, at the
            // opposite top corner.
            if (item.showCornerBadge) {
                CornerBadge(
                    modifier = Modifier.align(Alignment.TopEnd).padding(12.dp).size(32.dp)
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        // The title is cut to one line with an ellipsis; the subtitle below is also limited to one
        // line.
        Text(
            text = item.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )

        Spacer(Modifier.height(4.dp))

        Text(
            text = item.subtitle,
            modifier = Modifier.alpha(0.5f),
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1
        )
    }
}

@Composable
fun CountBadge(
    modifier: Modifier = Modifier,
    count: String
) {
    // The count is shown exactly as the given string, after an 18 dp note icon, in a row 26 dp
    // high with its content centered vertically.
    Row(
        modifier = modifier.background(AppColors.badgeBackground, RoundedCornerShape(100)).wrapContentWidth().height(
                26.dp
            ).padding(
            start = 4.dp,
            end = 8.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(R.drawable.ic_note),
            "Musical note",
            Modifier.size(18.dp),
            AppColors.contentColor
        )

        Spacer(Modifier.width(4.dp))

        Text(
            text = count,
            color = Color.White,
            style = MaterialTheme.typography.button
        )
    }
}
