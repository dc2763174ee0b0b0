/*
 * Saves a clip and, only if that succeeds, opens the carousel for it with the current search
 * query. A failed save is logged and nothing navigates.
 */
package app.search.viewmodel

import logging.Logger
import clip.ClipInfo as MediaContent
import revive.app.feature.search.vm.SearchViewModel
import search.contract.SearchNavigationEffect

class SaveMotionCoroutine(
    private val viewModel: SearchViewModel,
    private val item: MediaContent.ClipIds
) {
    suspend fun run() {
        viewModel.clipsRepository.saveClip(item).onFailure { error ->
            Logger.error(error, "can't save motion")
        }.onSuccess {
            viewModel.setEffect {
                SearchNavigationEffect.OpenCarouselScreen(item, viewModel.uiState.value.searchQuery)
            }
        }

    }
}
