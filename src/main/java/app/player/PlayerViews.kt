package app.player

import android.view.TextureView
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize

/** The app's shared player, provided to the screens by the activity. */
val LocalExoPlayer = staticCompositionLocalOf<ExoPlayer> { error("No ExoPlayer provided") }

/** AspectRatioFrameLayout's resize mode that fits the whole picture in the bounds. */
private const val RESIZE_MODE_FIT = 0

/**
 * The state of a video on the shared player: while [isActive], [videoUrl] is the player's item, playing
 * at [volume]; [placeholderUrl] stands for it until then.
 */
@Composable
fun rememberPlayerState(isActive: Boolean, volume: Float, videoUrl: String, placeholderUrl: String?): PlayerState {
    val state = remember(videoUrl, placeholderUrl) { PlayerState(videoUrl, placeholderUrl, null) }
    val player = LocalExoPlayer.current
    DisposableEffect(player, state, isActive) {
        if (isActive) {
            player.setMediaItem(state.mediaItem)
            player.prepare()
            player.playWhenReady = true
        }
        state.isCurrent.value = isActive
        onDispose {
            if (isActive && player.currentMediaItem == state.mediaItem) player.stop()
            state.isCurrent.value = false
        }
    }
    DisposableEffect(player, volume) {
        player.audioComponent?.volume = volume
        onDispose {}
    }
    return state
}

/**
 * The picture of [state] on [player] while it is the player's item, fitted in the bounds when
 * [resizeMode] is AspectRatioFrameLayout's fit and filling them otherwise; [placeholder] with the
 * placeholder's URL (the video's when it has none) until then.
 */
@Composable
fun ComposablePlayerView(
    state: PlayerState,
    player: ExoPlayer,
    modifier: Modifier = Modifier,
    resizeMode: Int = RESIZE_MODE_FIT,
    placeholder: @Composable BoxWithConstraintsScope.(String) -> Unit = {},
) {
    val aspectRatio = remember { mutableFloatStateOf(0f) }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                if (videoSize.width > 0 && videoSize.height > 0) aspectRatio.floatValue = videoSize.width.toFloat() / videoSize.height
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    BoxWithConstraints(modifier, contentAlignment = Alignment.Center) {
        if (state.isCurrent.value) {
            val fit = resizeMode == RESIZE_MODE_FIT && aspectRatio.floatValue > 0f
            AndroidView(
                { TextureView(it) },
                if (fit) Modifier.aspectRatio(aspectRatio.floatValue) else Modifier.fillMaxSize(),
            ) { player.videoComponent?.setVideoTextureView(it) }
        } else {
            placeholder(state.placeholderUrl ?: state.videoUrl)
        }
    }
}
