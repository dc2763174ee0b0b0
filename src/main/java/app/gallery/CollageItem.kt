package app.gallery

import android.net.Uri

/** One slot of a collage: its photo (thumbnail and uri, both null while empty) and whether it is the slot being filled. */
data class CollageItem(val id: Int, val thumbnail: Uri?, val uri: Uri?, val isSelected: Boolean)
