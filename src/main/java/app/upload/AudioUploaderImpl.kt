/*
 * Uploads an audio file by URI and returns its transcript. It checks the network, resolves the URI
 * to a local file, uploads it as WAV media, and then transcribes the returned media reference.
 */
package app.upload

import android.net.Uri
import app.choice.Option
import mediaupload.UploadMediaDataSource
import network.NetworkChecker
import revive.app.feature.core.data.model.error.ReviveError
import transcript.Transcript
import transcription.Transcriber
import transcription.TranscriberImpl
import uitext.UiText
import androidx.core.net.toFile

class AudioUploaderImpl @javax.inject.Inject constructor(
    transcriber: TranscriberImpl,
    private val uploadMediaDataSource: UploadMediaDataSource,
    private val networkChecker: NetworkChecker,
) : AudioUploader {

    /**
     * Held as the Transcriber interface, though the injected instance is TranscriberImpl.
     */
    private val transcriber: Transcriber = transcriber

    override suspend fun upload(uri: Uri): Transcript {
        networkChecker.check()

        // toFile accepts only file: URIs and throws IllegalArgumentException for others, such as
        // content: URIs.
        val file = uri.toFile()

        if (!file.exists()) {
            throw ReviveError.GeneralError(
                description = UiText.DynamicString(value = "File removed or not available for read")
            )
        }

        // The extension and content type are always wav, whatever the file's own format.
        val mediaRef = uploadMediaDataSource.upload(
            fileExtension = "wav",
            contentType = "audio/wav",
            file = file,
            mediaOption = Option.IndexedOption.DefaultIndexedOption,
        )

        return transcriber.transcribe(mediaRef)
    }
}
