package background

import android.net.Uri

/** A banner's background: the app's own, or an image. */
sealed interface Background {
    class Default : Background

    data class Image(val uri: Uri) : Background
}
