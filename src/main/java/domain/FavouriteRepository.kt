package domain

import dispatchers.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * A use case: [proceed] runs on the io dispatcher, and what it throws comes back as a failed Result.
 */
abstract class FavouriteRepository<P, R>(private val dispatchers: DispatcherProvider) {
    protected abstract suspend fun proceed(params: P): R

    suspend operator fun invoke(params: P): Result<R> =
        withContext(dispatchers.io) { runCatching { proceed(params) } }
}
