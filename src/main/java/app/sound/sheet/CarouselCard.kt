/*
 * Draws one 200 dp rounded carousel card, with a video player underneath and content, a favourite
 * toggle, an optional pro badge and an optional label layered on top. The content and the
 * favourite button fade in when the card is selected and fade out when it is not, driven by an
 * Animatable that is rebuilt for each video URL. Playback is active only while the item is
 * playable and the gallery sheet is collapsed. Taps are passed up as MotionAction values that
 * carry the card's index and item.
 */
package app.sound.sheet

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.carousel.SheetState
import app.player.PlayerState
import app.player.ComposablePlayerView as VideoPlayer
import app.player.rememberPlayerState
import app.toolbar.AnalyticsMapUtils
import app.sound.sheet.CarouselCardContent
import app.ui.cards.ProBadge
import app.ui.buttons.SelectableIconButton
import com.google.android.exoplayer2.ExoPlayer
import clip.ClipInfo.ClipIds
import motion.MotionAction

@Composable
fun CarouselCard(
    modifier: Modifier = Modifier,
    index: Int,
    item: ClipIds,
    isSelected: Boolean,
    exoPlayer: ExoPlayer,
    galleryState: SheetState,
    onMotionAction: (MotionAction) -> Unit,
) {
    // This is a local copy, so the button can flip at once on tap. Because it is keyed on
    // item.isFavorite, it resets whenever that value changes.
    val isFavorite = remember(item.isFavorite) { mutableStateOf(item.isFavorite) }
    // It starts at the alpha that matches the current selection, so the first run of the effect
    // below causes no visible fade. A new video URL recreates it.
    val alpha = remember(item.videoUrl) { Animatable(if (isSelected) 1f else 0f) }

    // Reruns when the URL or the selection changes, and that cancels any fade still running. A
    // newly selected card animates from 0 to 1, and a deselected card animates from 1 to 0.
    LaunchedEffect(item.videoUrl, isSelected) {
        if (isSelected) alpha.animateTo(1f)
        else alpha.animateTo(0f)
    }

    // Example: a playable item while the sheet is expanded gives false, so the player state is
    // built as inactive.
    val isActive = item.isPlayable && galleryState == SheetState.COLLAPSED
    val playerState: PlayerState = rememberPlayerState(isActive, 1f, item.videoUrl, item.previewUrl)

    Box(
        modifier = modifier
            .size(200.dp)
            .clip(RoundedCornerShape(24.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The player is drawn first in the Box, so every later child stacks above the video.
        VideoPlayer(playerState, exoPlayer, Modifier.fillMaxSize(), 4) {}
        // Only the content and the favourite button use the animated alpha. The badge and the
        // label stay fully visible.
        CarouselCardContent(
            modifier = Modifier.alpha(alpha.value),
            playerState = playerState,
            onClick = { onMotionAction.invoke(MotionAction.PaywallInfo(index, item)) })
        // The local flag flips before Favourite is reported, so the icon updates without waiting
        // for a new item.isFavorite.
        SelectableIconButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .alpha(alpha.value)
                .padding(12.dp),
            selected = isFavorite.value,
            onClick = {
                isFavorite.value = !isFavorite.value
                onMotionAction.invoke(MotionAction.Favourite(index, item))
            }
        )
        // Pro badge in the top end corner
        if (item.isPro) {
            ProBadge(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .size(32.dp)
            )

        }

        // The label is drawn only when hasLabel is true and label is also non-null.
        if (item.hasLabel) {
            item.label?.let {
                AnalyticsMapUtils.label(it, modifier = Modifier.padding(12.dp))
            }

        }


    }


}
