/*
 * Loads a single motion over gRPC by suspending until the stub's first callback, then unwraps the
 * motion from the response. The require check rejects calls with both identifiers null before any
 * request is built.
 */
package home.remote

import feed.v1.FeedApi
import feed.v1.FeedServiceGrpc
import io.grpc.stub.StreamObserver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import io.grpc.Channel
import media.v1.Models

class MotionsRemoteDataSourceImpl(private val channel: Channel): MotionRemoteDataSource {
    override suspend fun getMotionById(
        videoId: String?,
        motionId: Long?
    ): Models.Motion {
        require(videoId != null || motionId != null) { "can't get motion when videoId and motionId are null" }
        val request = FeedApi.GetMotionRequest
            .newBuilder()
            .apply {
                // An empty videoId is treated like null and not set, so a call with only an empty
                // videoId and a null motionId passes the require check but sends no identifier.
                if (!videoId.isNullOrEmpty()) setVideoId(videoId)
                if (motionId != null) setId(motionId)
            }.build()
        val stub = FeedServiceGrpc.newStub(channel)
        val resp = suspendCancellableCoroutine<FeedApi.GetMotionResponse> { cont ->
            stub.getMotion(
                request,
                object : StreamObserver<FeedApi.GetMotionResponse> {
                    override fun onNext(value: FeedApi.GetMotionResponse) {
                        if (cont.isActive) cont.resume(value)
                    }

                    override fun onError(t: Throwable) {
                        if (cont.isActive) cont.resumeWithException(t)
                    }

                    override fun onCompleted() {}
                }
            )
        }
        return resp.motion
    }
}
