/*
 * Applies a fetched popular page to the view model's state. The reducer appends the page's items
 * to any content already displayed, clears the loading flag and decides whether more pages can
 * follow.
 */
package revive.app.feature.quarolia.content.popular.presentation

import app.popular.PopularContent
import app.search.model.Page
import app.search.event.SearchStateEvent as SearchState
import store.updateState

internal class PageSuccessHandler(private val viewModel: QuaroliaPopularContentViewModel) {
    suspend operator fun invoke(result: Page<PopularContent>, newKey: String?) {
        viewModel.updateState(upcomingAction = AppendPageReducer(page = result))
    }

    private class AppendPageReducer(private val page: Page<PopularContent>) : (SearchState) -> SearchState {
        override fun invoke(state: SearchState): SearchState {
            return SearchState.DisplayContent(
                endReached = page.items.size < QuaroliaPopularContentViewModel.PAGE_SIZE,
                content = if (state is SearchState.DisplayContent) {
                    // New page items follow the content already shown.
                    state.content + page.items
                } else {
                    page.items
                },
                loading = false,
            )
        }
    }
}
