package video

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.player.ComposablePlayerView
import app.player.PlayerState
import app.player.rememberPlayerState
import com.google.android.exoplayer2.ExoPlayer

// The names the paywall and the activity use for app.player's shared player and its view.

val LocalExoPlayer = app.player.LocalExoPlayer

@Composable
fun rememberVideoPlayerState(autoplay: Boolean, volume: Float, url: String): PlayerState = rememberPlayerState(autoplay, volume, url, null)

@Composable
fun VideoPlayer(state: PlayerState, player: ExoPlayer, modifier: Modifier = Modifier, resizeMode: Int = 0) =
    ComposablePlayerView(state, player, modifier, resizeMode)
