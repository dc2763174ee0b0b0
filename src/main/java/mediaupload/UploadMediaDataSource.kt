package mediaupload

import app.choice.Option
import app.grpc.CallbackObserver
import com.google.protobuf.ByteString
import io.grpc.Channel
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine
import media.v1.Upload
import media.v1.UploadServiceGrpc

interface UploadMediaDataSource {
    suspend fun upload(fileExtension: String, contentType: String, file: File, mediaOption: Option.IndexedOption): Upload.MediaRef
}

class UploadMediaGrpcDataSource(private val channel: Channel) : UploadMediaDataSource {
    override suspend fun upload(
        fileExtension: String,
        contentType: String,
        file: File,
        mediaOption: Option.IndexedOption,
    ): Upload.MediaRef {
        val info = Upload.MediaInfo.newBuilder()
            .setFileExtension(fileExtension)
            .setContentType(contentType)
            .setOption(mediaOption.index)
        val response = suspendCancellableCoroutine<Upload.UploadMediaResponse> { continuation ->
            val requests = UploadServiceGrpc.newStub(channel).uploadMedia(CallbackObserver(continuation))
            requests.onNext(Upload.UploadMediaRequest.newBuilder().setInfo(info).build())
            file.inputStream().use { input ->
                val buffer = ByteArray(CHUNK_SIZE)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    requests.onNext(Upload.UploadMediaRequest.newBuilder().setChunk(ByteString.copyFrom(buffer, 0, read)).build())
                }
            }
            requests.onCompleted()
        }
        return response.media
    }

    private companion object {
        const val CHUNK_SIZE = 64 * 1024
    }
}
