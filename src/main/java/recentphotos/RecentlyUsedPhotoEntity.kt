package recentphotos

import android.net.Uri
import app.carousel.EntryPoint

/**
 * Keeps the file URI as a string alongside originalUri as a Uri. photoSource is nullable.
 */
data class RecentlyUsedPhotoEntity(
    val fileUriStr: String,
    val usedAt: Long,
    val photoSource: EntryPoint?,
    val originalUri: Uri
)
