package app.player

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf as h_2
import com.google.android.exoplayer2.MediaItem

data class PlayerState(
    val videoUrl: String,
    val placeholderUrl: String?,
    private val _key: String?,
) {

    /**
     * A null _key falls back to videoUrl, so keyless states sharing a URL get equal keys.
     */
    val resolvedKey: String = _key ?: videoUrl

    /**
     * Built once at construction and never rebuilt.
     */
    val mediaItem: MediaItem = MediaItem.Builder().apply {
        setUri(Uri.parse(videoUrl))
        setMediaId(resolvedKey)
    }.build()

    var isCurrent: MutableState<Boolean> = h_2(false)
    val isBuffering: MutableState<Boolean> = h_2(false)
    val isSelected: MutableState<Boolean> = h_2(false)
    val progress: MutableState<Float> = h_2(0f)
}
