package app.home.collection

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

class StartupMigration(private val repository: CollectionRepositoryImpl) {

    /**
     * Never returns while the lifecycle flow stays active. collectLatest cancels a running warm-up
     * when a newer foreground state arrives.
     */
    suspend fun run() {
        // A failed cleanup is only logged, so the favourites migration and the warm-up still run.
        runCatching {
            repository.newMotionsDataSource.clearOutdated()
        }.onFailure { qw.a.d(it, "can't clear outdated new motions") }
        updateFavourites()
        // Warm up the default collection every time the app comes to the foreground
        repository.applicationLifecycle.observeState()
            .filter { it == AppState.FOREGROUND }
            .collectLatest { RefreshLoader(repository).run() }
    }

    /**
     * Migration errors are logged, not rethrown, so startup continues.
     */
    private suspend fun updateFavourites() {
        repository.sessionStore.updateFavourites()
            .onSuccess { qw.a.a("old favourites migrated") }
            .onFailure { qw.a.d(it, "old favourites migration error") }
    }

    class RefreshLoader(private val repository: CollectionRepositoryImpl) {

        suspend fun run() {
            // Resolved again on every foreground, not cached.
            val collectionId = repository.categoryMapper.defaultCollectionId()
            repository.warmupIfNeeded(collectionId)
        }
    }
}
