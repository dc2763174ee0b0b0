package transcription

import app.grpc.CallbackObserver
import io.grpc.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import media.v1.TranscriptionServiceGrpc
import media.v1.Upload
import transcript.Transcript

interface Transcriber {
    suspend fun transcribe(media: Upload.MediaRef): Transcript
}

class TranscriberImpl(private val channel: Channel) : Transcriber {
    override suspend fun transcribe(media: Upload.MediaRef): Transcript {
        val request = Upload.TranscribeRequest.newBuilder().setMedia(media).build()
        val response = suspendCancellableCoroutine<Upload.TranscribeResponse> { continuation ->
            TranscriptionServiceGrpc.newStub(channel).transcribe(request, CallbackObserver(continuation))
        }
        return Transcript(response.text, response.audioUrl)
    }
}
