/*
 * Calls onEnded each time the player reports STATE_ENDED; every other playback state change is
 * ignored.
 */
package app.domain.subscription

import com.google.android.exoplayer2.Player

public class PlayerEventListener(val onEnded: () -> Unit) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            onEnded()
        }
    }
}
