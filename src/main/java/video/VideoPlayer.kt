package video

import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

/** The app's shared player, provided to the screens by the activity. */
val LocalExoPlayer = staticCompositionLocalOf<ExoPlayer> { error("No ExoPlayer provided") }

/** What a VideoPlayer plays: [url], started at once when [autoplay], at [volume]. */
class VideoPlayerState(val autoplay: Boolean, val volume: Float, val url: String)

@Composable
fun rememberVideoPlayerState(autoplay: Boolean, volume: Float, url: String) =
    remember(autoplay, volume, url) { VideoPlayerState(autoplay, volume, url) }

/**
 * Plays [state] on [player], drawn in the modifier's bounds. [resizeMode] is the player view's
 * resize mode; the texture fills the bounds.
 */
@Composable
fun VideoPlayer(state: VideoPlayerState, player: ExoPlayer, modifier: Modifier = Modifier, resizeMode: Int = 0) {
    DisposableEffect(player, state) {
        player.setMediaItem(MediaItem.fromUri(state.url))
        player.audioComponent?.volume = state.volume
        player.playWhenReady = state.autoplay
        player.prepare()
        onDispose { player.stop() }
    }
    AndroidView({ TextureView(it) }, modifier) { player.videoComponent?.setVideoTextureView(it) }
}
