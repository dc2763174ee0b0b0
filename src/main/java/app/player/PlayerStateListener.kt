package app.player

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w_2
import je.l_2
import oe.o_2
import zd.c_2
import gd.a_2

/**
 * Bir video oynatıcı listesinde oynatılan videoyu tespit etmek için oluşturulmuş listener.
 * @param state [PlayerState] durumunun takip edileceği sınıf
 * @param player Video oynatıcı aracı
 */
class PlayerStateListener(
    private val state: PlayerState,
    private val player: j_2
) : w_2.c_2 {

    /**
     * Here player is the callback argument, shadowing the constructor's player; isSelected changes
     * only when events.a.a.get(1) is true, otherwise keeping its last value.
     */
    override fun e0(player: w_2, events: w_2.b_2) {
        if (events.a.a.get(1)) {
            state.isSelected.value = player.h() == state.mediaItem
        }
    }

    /**
     * Uses the constructor's player, not a callback argument, and recomputes isCurrent on every
     * call by comparing with == (equals) against state.mediaItem.
     */
    override fun h() {
        state.isCurrent.value = player.h() == state.mediaItem
    }

    /**
     * The remaining callbacks are empty, so they never change any state field.
     */
    override fun B(repeatMode: Int) {}
    override fun E(availableCommands: w_2.a_2) {}
    override fun F(cues: l_2) {}
    override fun G(playerState: Int) {}
    override fun I(deviceInfo: i_2) {}
    override fun J(reason: Int, oldPosition: w_2.d_2, newPosition: w_2.d_2) {}
    override fun L(timeline: r_2) {}
    override fun M(shuffleModeEnabled: Boolean) {}
    override fun O(playWhenReady: Int, reason: Boolean) {}
    override fun Q(playbackSuppressionReason: Int) {}
    override fun S(tracks: List<*>) {}
    override fun V(width: Int, height: Int) {}
    override fun W(videoSize: v_2) {}
    override fun X(error: ExoPlaybackException) {}
    override fun Y(mediaMetadata: e0_2) {}
    override fun Z(isLoading: Boolean) {}
    override fun a(metadata: o_2) {}
    override fun c0(volume: Int, muted: Boolean) {}
    override fun d0(volume: Float) {}
    override fun g() {}
    override fun g0(maxSeekToPreviousPositionMs: Int) {}
    override fun h0(mediaItem: q_2?, reason: Int) {}
    override fun i(isLoading: Boolean) {}
    override fun i0(reason: Int, playWhenReady: Boolean) {}
    override fun j0(error: ExoPlaybackException?) {}
    override fun p0(skipSilenceEnabled: Boolean) {}
    override fun r() {}
    override fun t(cueGroup: c_2) {}
    override fun x(audioAttributes: a_2) {}
    override fun y() {}
}
