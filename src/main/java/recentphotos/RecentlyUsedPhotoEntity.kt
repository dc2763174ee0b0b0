package recentphotos

import android.net.Uri
import app.carousel.EntryPoint

/**
 * Holds one used photo's file URI string, use time, optional source and original Uri, each exposed
 * as a plain field to Java.
 */
data class RecentlyUsedPhotoEntity(
    @JvmField
    val fileUriString: String,
    @JvmField
    val usedAt: Long,
    @JvmField
    val photoSource: EntryPoint?,
    @JvmField
    val originalUri: Uri
)
