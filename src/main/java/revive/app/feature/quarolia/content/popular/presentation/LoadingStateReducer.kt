/*
 * Builds the reducer the paginator calls when its loading flag changes; it copies that flag into
 * DisplayContent and keeps the content and endReached.
 */
package revive.app.feature.quarolia.content.popular.presentation

import app.search.event.SearchStateEvent as SearchState

internal class LoadingStateReducer(private val loading: Boolean) : (SearchState) -> SearchState {
    override fun invoke(state: SearchState): SearchState {
        return if (state is SearchState.DisplayContent) {
            SearchState.DisplayContent(
                content = state.content,
                loading = loading,
                endReached = state.endReached,
            )
        } else {
            // Any other state resets to Initialize.
            SearchState.Initialize
        }
    }
}
