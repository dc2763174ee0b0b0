package util

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine with the value, unless it was already resumed or cancelled.
 */
fun <T> complete(value: T, continuation: CancellableContinuation<T>) {
    if (continuation.isActive) continuation.resume(value)
}
