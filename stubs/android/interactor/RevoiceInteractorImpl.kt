/*
 * Stand-in for the voice renderer (the backend's processing service is not here), beside
 * AnimateInteractorImpl: the photo "speaking" the voice is a file in the app's cache that names the
 * photo and the uploaded voice's URL.
 */
package interactor

import android.content.Context
import app.domain.result.ProcessingResult
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

class RevoiceInteractorImpl @Inject constructor(@ApplicationContext private val context: Context) {
    suspend fun revoice(processingResult: ProcessingResult, audioUrl: String): File =
        File(context.cacheDir, "revoiced/${processingResult.id}.mp4").apply {
            parentFile?.mkdirs()
            writeText("${processingResult.imagePath}\n$audioUrl")
        }
}
