package player

import android.view.TextureView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.player.PlayerState
import app.player.PlayerStateListener
import com.google.android.exoplayer2.ExoPlayer

/**
 * The state of one video in a list of players: [videoUrl] played from [startPosition] to [endPosition]
 * (ms; null plays from the start or to the end), keyed by all three so two cuts of one video differ.
 */
@Composable
fun rememberPlayerState(videoUrl: String, volume: Float, startPosition: Long?, endPosition: Long?): PlayerState =
    remember(videoUrl, volume, startPosition, endPosition) {
        PlayerState(videoUrl, null, if (startPosition == null && endPosition == null) null else "$videoUrl#$startPosition-$endPosition")
    }

/**
 * One video of a list on the shared [exoPlayer]: while the player's current item is this state's, its
 * picture; otherwise [content] with the state's placeholder (its video URL when it has none).
 */
@Composable
fun ComposablePlayerView(
    state: PlayerState,
    exoPlayer: ExoPlayer,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(String) -> Unit,
) {
    DisposableEffect(state, exoPlayer) {
        val listener = PlayerStateListener(state, exoPlayer)
        exoPlayer.addListener(listener)
        state.isCurrent.value = exoPlayer.currentMediaItem == state.mediaItem
        onDispose { exoPlayer.removeListener(listener) }
    }
    Box(modifier) {
        if (state.isCurrent.value) {
            AndroidView({ TextureView(it) }, Modifier.matchParentSize()) { exoPlayer.videoComponent?.setVideoTextureView(it) }
        } else {
            content(state.placeholderUrl ?: state.videoUrl)
        }
    }
}
