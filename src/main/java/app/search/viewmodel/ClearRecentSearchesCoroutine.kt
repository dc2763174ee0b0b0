/*
 * Clears the stored recent searches, then replaces the UI state with an empty recent-searches list
 * that keeps the current query.
 */
package app.search.viewmodel

import revive.app.feature.search.vm.SearchViewModel
import search.contract.SearchUiState

class ClearRecentSearchesCoroutine(private val viewModel: SearchViewModel) {
    suspend fun run() {
        viewModel.suggestionRepository.clearRecentSearches()

        viewModel.setState {
            SearchUiState.RecentSearches(
                searchQuery = searchQuery,
                recentSearches = emptyList()
            )
        }
    }
}
