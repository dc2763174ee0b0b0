/*
 * Serves as the body of PromoVideo's DisposableEffect and prepares the shared ExoPlayer to play a
 * video once and report its end. It saves the current repeat mode, turns repeating off and
 * attaches a PlayerEventListener that wraps onFinished. It then hands both to a
 * PlayerListenerHandle, which reverses these changes on dispose.
 */
package app.domain.subscription

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

public class PlayerSetup(
    val player: ExoPlayer,
    val onFinished: () -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {

    // Plays the video once and reports its end; the previous repeat mode is restored on dispose.
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Read before it is changed, so dispose restores the player's earlier setting rather than
        // leaving it off.
        val repeatMode = player.repeatMode
        val listener = PlayerEventListener(onFinished)
        // With repeating on, playback loops instead of reaching STATE_ENDED, so onFinished would
        // never fire.
        player.repeatMode = Player.REPEAT_MODE_OFF
        player.addListener(listener)
        return PlayerListenerHandle(player, repeatMode, listener)
    }
}
