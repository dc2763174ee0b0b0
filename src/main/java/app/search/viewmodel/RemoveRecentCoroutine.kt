/*
 * Removes one recent query, then reloads the recent searches and shows them while keeping the
 * current query. A failed reload is reported instead.
 */
package app.search.viewmodel

import revive.app.feature.search.vm.SearchViewModel
import search.contract.SearchUiState

class RemoveRecentCoroutine(private val viewModel: SearchViewModel, private val query: String){
    suspend fun run() {

        // The reload below runs whether or not this removal succeeded, so the list shown comes
        // from storage.
        viewModel.suggestionRepository.removeRecentQuery(query)
        viewModel.suggestionRepository.getRecentSearches()
            .onSuccess { updatedRecent ->
                viewModel.setState {
                    SearchUiState.RecentSearches(
                        searchQuery = searchQuery,
                        recentSearches = updatedRecent.map { it.query }
                    )
                }
        }.onFailure { error ->
            viewModel.errorReporter.report(error)
        }
    }
}
