package app.search.viewmodel

import revive.app.feature.search.vm.SearchViewModel
import search.contract.SearchUiState

class InitialLoadSuggestions(private val viewModel: SearchViewModel) {
    suspend fun run() {
        // Refresh the motions shown in the search results
        val currentState = viewModel.uiState.value
        // Only the results state holds motions; other states are left unchanged.
        if (currentState is SearchUiState.SearchResult) {
            // State is written only after the repository call returns.
            val updatedContent = viewModel.clipsRepository.updateClips(currentState.motions)
            // Written only over the motions it was computed from; a newer state is kept.
            viewModel.setState {
                if (this is SearchUiState.SearchResult && motions == currentState.motions) copy(motions = updatedContent) else this
            }
        }
    }
}
