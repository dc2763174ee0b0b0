/*
 * Records a chosen photo in the recent list and refreshes the recent photos on success.
 */
package quarolia.gallery

import android.net.Uri
import logging.Logger as LogHelper
import app.carousel.EntryPoint
import revive.app.feature.quarolia.content.gallery.presentation.QuaroliaGalleryViewModel

internal suspend fun PhotoSelectedSaveJob(
    viewModel: QuaroliaGalleryViewModel,
    uri: Uri,
    source: EntryPoint
) {
    val saveResult = viewModel.repository.saveToRecent(uri, source)

    when {
        saveResult.isSuccess -> viewModel.updateRecentlyUsedPhotos()
        else -> {
            // A failure is only logged, and the recent photos stay as they were.
            saveResult.exceptionOrNull()?.let { LogHelper.error(it, "can't save to recently used photos") }
        }
    }
}
