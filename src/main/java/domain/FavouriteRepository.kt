package domain

import dispatchers.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * A use case: [invoke] runs [proceed] on the io dispatcher and reports its failure in the Result.
 */
abstract class FavouriteRepository<P, R>(private val dispatchers: DispatcherProvider) {
    protected abstract suspend fun proceed(params: P): R

    suspend operator fun invoke(params: P): Result<R> = withContext(dispatchers.io) { runCatching { proceed(params) } }
}
