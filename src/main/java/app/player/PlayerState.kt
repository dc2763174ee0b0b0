package app.player

import android.net.Uri
import androidx.lifecycle.h_2
import com.google.android.exoplayer2.q_2
import g1.n1_2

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
    val mediaItem: q_2 = q_2.a_2().apply {
        b = Uri.parse(videoUrl)
        a = resolvedKey
    }.a()

    var isCurrent: n1_2<Boolean> = h_2.I(false)
    val isBuffering: n1_2<Boolean> = h_2.I(false)
    val isSelected: n1_2<Boolean> = h_2.I(false)
    val progress: n1_2<Float> = h_2.I(0f)
}
