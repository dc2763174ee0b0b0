package app.search.viewmodel

import analytics2.MotionAnalyticProperty as MotionParams
import analytics2.CategoryAnalyticProperty as StatsParams
import logging.Logger
import clip.ClipInfo as MediaContent
import revive.app.feature.search.vm.SearchViewModel
import search.contract.SearchUiState

class ToggleFavouriteCoroutine(
    private val viewModel: SearchViewModel,
    private val item: MediaContent.ClipIds
) {
    suspend fun run() {

        val result = runCatching { viewModel.favouriteRepository.toggleFavourite(item.videoId) }
        // Analytics update only on success; isFavouriteNow is the status after the toggle.
        result.onSuccess { isFavouriteNow ->
            val motion = viewModel.clipsRepository.fetchStats(item.collectionId)

            val motionParams = MotionParams(item)
            // Stats params are omitted when fetchStats returns null.
            val statsParams = motion?.let { StatsParams(it, false) }
            viewModel.errorReporter.update(viewModel.uiState.value.searchQuery, statsParams, motionParams, isFavouriteNow)
        }.onFailure { error ->
            viewModel.errorReporter.report(error)
            Logger.error(error, "toggleFavourites: id = ${item.id}")
        }

        // Update the UI with the new favorite status
        viewModel.setState {
            // Only the results state lists motions, and only a stored toggle changes them; other states
            // pass through unchanged.
            if (this is SearchUiState.SearchResult && result.isSuccess) {
                copy(motions =
                    motions.map {
                        // Takes the stored status for the matching id; other items keep theirs.
                        if (it.id == item.id) it.copy(isFavourite = result.getOrThrow()) else it
                    }
                )
            } else {
                this
            }
        }
    }
}
