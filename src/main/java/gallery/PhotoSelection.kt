/*
 * Models two ways of picking photos: collage slots, which default to two empty items, or a plain
 * list of Uris that may contain nulls. MultiSelect already skips slots without a uri, while
 * SingleSelect keeps nulls until selectedUris() filters them out.
 */
package gallery

import android.net.Uri
import app.gallery.CollageItem

/**
 * Способ выбора фоток
 */
sealed interface PhotoSelection {
    val selectedUris: List<Uri?>

    /** The chosen photos, empty slots left out. */
    fun selectedUris(): List<Uri> = selectedUris.filterNotNull()

    data class MultiSelect(val collageItems: List<CollageItem> = listOf(CollageItem(1, null, null, true), CollageItem(2, null, null, false))) :
        PhotoSelection {
        override val selectedUris: List<Uri?>
            get() = collageItems.mapNotNull { it.uri }
    }

    data class SingleSelect(val selectedPhotoUris: List<Uri?> = emptyList()) : PhotoSelection {
        override val selectedUris = selectedPhotoUris
    }
}
