/*
 * Startup work that runs in a fixed order: clear outdated new-motion records, migrate the old
 * favourites, then observe the app lifecycle for good.
 */
package app.home.collection

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import app.lifecycle.AppLifecycleState as AppState
import logging.Logger
import javax.inject.Inject

class StartupMigration @Inject constructor(private val repository: CollectionRepositoryImpl) {

    suspend fun run() {
        // A failure here is only logged, so the migration and the lifecycle observation still run.
        runCatching {
            repository.newMotionsDataSource.clearOutdated()
        }.onFailure { Logger.error(it, "can't clear outdated new motions") }
        updateFavourites()
        // Warm up the default collection every time the app comes to the foreground
        repository.applicationLifecycle.observeState()
            .filter { it == AppState.FOREGROUND }
            .collectLatest { RefreshLoader(repository).run() }
    }

    private suspend fun updateFavourites() {
        // The result is only logged; a failure does not stop run.
        repository.sessionStore.invoke()
            .onSuccess { Logger.log("old favourites migrated") }
            .onFailure { Logger.error(it, "old favourites migration error") }
    }

    class RefreshLoader(private val repository: CollectionRepositoryImpl) {

        suspend fun run() {
            // Warms up whichever collection id the category mapper reports as the default.
            val collectionId = repository.categoryMapper.defaultCollectionId()
            repository.warmupIfNeeded(collectionId)
        }
    }
}
