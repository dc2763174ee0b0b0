/*
 * Wraps one video URL as a MediaItem alongside Compose state flags that a listener updates, so the
 * UI can observe whether this entry is the player's current, selected or buffering item.
 */
package app.player

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.exoplayer2.MediaItem

data class PlayerState(
    val videoUrl: String,
    val placeholderUrl: String?,
    private val _key: String?,
) {

    val resolvedKey: String = _key ?: videoUrl

    val mediaItem: MediaItem = MediaItem.Builder().apply {
        setUri(Uri.parse(videoUrl))
        // The media id comes from resolvedKey, so two states built with the same URL and no key
        // get the same media id.
        setMediaId(resolvedKey)
    }.build()

    var isCurrent: MutableState<Boolean> = mutableStateOf(false)
    val isBuffering: MutableState<Boolean> = mutableStateOf(false)
    val isSelected: MutableState<Boolean> = mutableStateOf(false)
    val progress: MutableState<Float> = mutableStateOf(0f)
}
