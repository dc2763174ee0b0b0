package lazy

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the initializer on the first get() and keeps its value for later calls.
 */
class SuspendLazy<T>(private val initializer: suspend () -> T) {
    private val mutex = Mutex()
    private var initialized = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    suspend fun get(): T = mutex.withLock {
        if (!initialized) {
            value = initializer()
            initialized = true
        }
        value as T
    }
}
