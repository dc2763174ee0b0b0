/*
 * Stand-in for the photo-animation renderer (the backend's processing service is not here): the
 * "animated" video is the motion's own video, named by its URL in a file of the app's cache.
 */
package interactor

import android.content.Context
import app.domain.result.ProcessingResult
import clip.ClipInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import domain.AnimateInteractor
import effect.Effect
import java.io.File
import javax.inject.Inject

class AnimateInteractorImpl @Inject constructor(@ApplicationContext private val context: Context) : AnimateInteractor {
    override suspend fun animate(processingResult: ProcessingResult, motion: ClipInfo.ClipIds, effect: Effect): File =
        File(context.cacheDir, "animated/${processingResult.id}_${effect.name.lowercase()}.mp4").apply {
            parentFile?.mkdirs()
            writeText(motion.videoUrl)
        }
}
