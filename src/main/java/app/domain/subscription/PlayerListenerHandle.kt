/*
 * Undoes what PlayerSetup did to a shared ExoPlayer when the effect leaves composition or its key
 * changes, using the repeat mode saved beforehand and the listener that was added.
 */
package app.domain.subscription

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer

public class PlayerListenerHandle(
    val player: ExoPlayer,
    val repeatMode: Int,
    val listener: PlayerEventListener
) : DisposableEffectResult {

    // Restores the player's previous repeat mode and detaches the listener.
    override fun dispose() {
        player.repeatMode = repeatMode
        player.removeListener(listener)
    }
}
