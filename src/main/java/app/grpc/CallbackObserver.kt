package app.grpc

import io.grpc.stub.StreamObserver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the continuation with the first response or the error of a unary call.
 */
class CallbackObserver<T>(private val continuation: CancellableContinuation<T>) : StreamObserver<T> {
    override fun onNext(value: T) {
        if (continuation.isActive) continuation.resume(value)
    }

    override fun onError(t: Throwable) {
        if (continuation.isActive) continuation.resumeWithException(t)
    }

    override fun onCompleted() = Unit
}
