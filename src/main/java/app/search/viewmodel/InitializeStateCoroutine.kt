/*
 * Sends a one-off initialized effect, then loads the recent searches and shows them with an empty
 * query. A failed load is reported and leaves the state unchanged.
 */
package app.search.viewmodel

import revive.app.feature.search.vm.SearchViewModel
import search.contract.SearchNavigationEffect
import search.contract.SearchUiState

class InitializeStateCoroutine( private val viewModel: SearchViewModel) {
    suspend fun run() {
        viewModel.setEffect { SearchNavigationEffect.Initialized }

        viewModel.suggestionRepository.getRecentSearches()
            .onSuccess { recentSearches ->
                viewModel.setState {
                    // Replaces whatever state existed, so any query already typed is reset to
                    // empty.
                    SearchUiState.RecentSearches(
                        searchQuery = "",
                        recentSearches = recentSearches.map { it.query }
                    )
                }
            }
            .onFailure { e ->
                viewModel.errorReporter.report(e)
            }
    }
}
