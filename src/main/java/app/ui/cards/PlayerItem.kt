/*
 * Renders one clip in a list. PlayerItem builds a PlayerState from the clip's video URL and start
 * and end positions, then passes it with the caller's shared exoPlayer to PlayerControls, which
 * draws the video tile, overlay buttons, badges and two text lines. Every interaction becomes a
 * ClipAction carrying the list position and the item and leaves through the single onAction
 * callback, so no selection or favorite state is kept here; the favorite icon only mirrors
 * item.isFavorite.
 */
package app.ui.cards

import a1.k2_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import b2.b_2
import buttons.FavoriteButton
import c1.n1_2
import c1.q6_2
import c1.v6_2
import clips.ClipAction
import clip.ClipInfo
import com.google.android.exoplayer2.j_2
import app.toolbar.o_2
import og.d_2
import player.ComposablePlayerView
import app.player.PlayerState
import player.rememberPlayerState
import q0.t_2
import revive.app.R
import t0.r1_2
import theme.AppColors
import w1.s_2
import x2.x_2
import z0.f_2

@Composable
fun PlayerItem(
    modifier: Modifier = Modifier,
    position: Int,
    item: ClipInfo.ClipIds,
    exoPlayer: j_2,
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
    exoPlayer: j_2,
    playerState: PlayerState,
    onAction: (ClipAction) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // A tap anywhere on the tile sends Open; children are stacked in declaration order, so
        // each later button or badge draws over the video.
        Box(
            modifier = b_2.r(
                t_2.d(
                    r1_2.g(b_2.n(Modifier, 1f)),
                    onClick = { onAction(ClipAction.Open(position, item)) }
                ),
                f_2.b(32.dp)
            )
        ){
            ComposablePlayerView(
                playerState,
                exoPlayer,
                r1_2.f(Modifier),
                content = playerViewLambda
            )

            PlayButton(
                playerState = playerState,
                onClick = { onAction(ClipAction.Play(position, item)) }
            )

            FavoriteButton(
                modifier = b_2.C(Modifier.align(Alignment.BottomEnd), 12.dp),
                onClick = { onAction(ClipAction.Favorite(position, item)) },
                favorited = item.isFavorite
            )

            // Only the first true branch runs: a clip that is both pro and has sound shows only
            // ProBadge, and a sound clip with a null soundCount shows no badge. With no alignment
            // given, CountBadge sits at the top start like ProBadge, so the two never overlap.
            when {

                item.isPro -> {
                    ProBadge(
                        modifier = b_2.C(Modifier.align(Alignment.TopStart), 12.dp)
                    )
                }

                item.hasSound -> {
                    item.soundCount?.let { count ->
                        CountBadge(
                            modifier = b_2.C(Modifier, 12.dp),
                            count = count
                        )
                    }
                }
            }

            // Independent of the branch above, so it can appear alongside either badge, at the
            // opposite top corner.
            if (item.showCornerBadge) {
                CornerBadge(
                    modifier = r1_2.j(b_2.C(Modifier.align(Alignment.TopEnd), 12.dp), 32.dp)
                )
            }
        }

        k2_2.i(r1_2.h(Modifier, 16.dp))

        // The title is cut to one line with an ellipsis; the subtitle below is also limited to one
        // line.
        q6_2.c(
            text = item.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = v6_2.a_5.current.i
        )

        k2_2.i(r1_2.h(Modifier, 4.dp))

        q6_2.c(
            text = item.subtitle,
            modifier = o_2.w(Modifier, 0.5f),
            fontWeight = x_2.i,
            maxLines = 1,
            style = v6_2.a_5.current.g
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
        modifier = b_2.G(
            r1_2.h(
                r1_2.p(d_2.r(modifier, AppColors.badgeBackground, f_2.a(100))),
                26.dp
            ),
            start = 4.dp,
            end = 8.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        n1_2.a(
            k2_2.D(R.drawable.ic_note),
            "Musical note",
            r1_2.j(Modifier, 18.dp),
            AppColors.contentColor
        )

        k2_2.i(r1_2.m(Modifier, 4.dp))

        q6_2.c(
            text = count,
            color = s_2.d,
            style = v6_2.a_5.current.k
        )
    }
}
