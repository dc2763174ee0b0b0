/*
 * Logs a failed popular-content page load, then reduces the view model's state to a finished,
 * non-loading DisplayContent. Items already shown are kept, so a failure on a later page leaves
 * earlier pages visible.
 */
package revive.app.feature.quarolia.content.popular.presentation

import logging.Logger
import app.search.event.SearchStateEvent as SearchState
import store.updateState

internal class DownloadErrorHandler(private val viewModel: QuaroliaPopularContentViewModel) {
    suspend operator fun invoke(error: Throwable) {
        Logger.error(error, "An error occurred during popular content downloading")
        viewModel.updateState(upcomingAction = ErrorStateReducer)
    }

    private object ErrorStateReducer : (SearchState) -> SearchState {
        override fun invoke(state: SearchState): SearchState {
            return if (state is SearchState.DisplayContent) {
                SearchState.DisplayContent(
                    content = state.content,
                    loading = false,
                    endReached = true,
                )
            } else {
                // Any state other than DisplayContent, such as Initialize, becomes an empty, ended
                // list.
                SearchState.DisplayContent(
                    content = emptyList(),
                    loading = false,
                    endReached = true,
                )
            }
        }
    }
}
