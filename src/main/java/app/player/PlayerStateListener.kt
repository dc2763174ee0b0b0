/*
 * Maps player events onto one PlayerState's observable flags, so each list entry can tell whether
 * the shared player is handling its video. Two callbacks do the work: a media item transition
 * rewrites isSelected, and the first rendered frame rewrites isCurrent. Each compares the player's
 * current MediaItem with the entry's own. Updates only arrive after this listener has been added
 * to the player.
 */
package app.player

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.device.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.video.VideoSize

/**
 * Bir video oynatıcı listesinde oynatılan videoyu tespit etmek için oluşturulmuş listener.
 * @param state [PlayerState] durumunun takip edileceği sınıf
 * @param player Video oynatıcı aracı
 */
class PlayerStateListener(
    private val state: PlayerState,
    private val player: Player
) : Player.Listener {

    /**
     * Here player is the callback argument, shadowing the constructor's player; isSelected changes
     * only on a media item transition (event 1), otherwise keeping its last value.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        // onEvents receives a batch of events, so this check runs once per batch that includes a
        // transition, whatever else the batch holds.
        if (events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)) {
            // When the player has no current item, currentMediaItem is null and the entry becomes
            // unselected.
            state.isSelected.value = player.currentMediaItem == state.mediaItem
        }
    }

    /**
     * isCurrent is only recomputed when a new frame is first rendered, so after a transition it
     * keeps its old value until the new video draws.
     */
    override fun onRenderedFirstFrame() {
        // This callback has no player argument, so it reads the constructor's player.
        state.isCurrent.value = player.currentMediaItem == state.mediaItem
    }

    /**
     * The remaining overrides are empty, so these events leave the state as it is, and this
     * listener never writes isBuffering or progress.
     */
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onCues(cues: List<Cue>) {}
    override fun onPlaybackStateChanged(playbackState: Int) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onStaticMetadataChanged(metadataList: List<Metadata>) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onPlayerError(error: ExoPlaybackException) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onVolumeChanged(volume: Float) {}
    override fun onSeekProcessed() {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
}
