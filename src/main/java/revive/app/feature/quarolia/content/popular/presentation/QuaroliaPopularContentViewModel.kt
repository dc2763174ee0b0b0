/*
 * Drives the popular-content screen: a paginator wires the fetch, loading, success and error
 * helpers to this view model's state, and incoming events either trigger loads or emit a selection
 * effect. Creating the view model dispatches Refresh, so the first page load starts without any
 * outside call. The state starts as Initialize and becomes DisplayContent once a page or an error
 * arrives.
 */
package revive.app.feature.quarolia.content.popular.presentation

import app.popular.PopularContent
import app.search.model.Page
import store.StateStore
import paging.PagingEvent
import app.search.event.PopularUiEvent as PopularEvent
import app.search.event.PopularUiEvent.OnContentSelected
import app.search.event.PopularUiEvent.Refresh
import app.search.event.PopularUiEvent.Retry
import app.search.event.SearchStateEvent as SearchState
import quarolia.popular.ui.ContentStateFactory
import app.search.event.SearchUiEvent
import repository.PopularContentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import store.dispatch
import store.emit
import store.updateState

@HiltViewModel
class QuaroliaPopularContentViewModel @Inject constructor(
    val repository: PopularContentRepository,
) : StateStore<SearchState, PopularEvent, SearchUiEvent>(SearchState.Initialize) {
    companion object {
        /**
         * Both the request size and the short-page end check in PageSuccessHandler use this value.
         */
        const val PAGE_SIZE = 60
    }

    /**
     * Built lazily on first access rather than while the view model is being constructed.
     */
    private val paginator by lazy {
        PagingEvent<String, Page<PopularContent>>(
            initialKey = null,
            onLoadUpdated = { loading -> updateState(upcomingAction = LoadingStateReducer(loading)) },
            onRequest = FetchPopularPage(this)::invoke,
            getNextKey = { page -> page.cursor },
            onError = DownloadErrorHandler(this)::invoke,
            onSuccess = PageSuccessHandler(this)::invoke,
        )
    }

    init {
        dispatch(Refresh)
    }

    override suspend fun PopularEvent.handleIntent() {
        when {
            this == Refresh -> paginator.load()
            // Loads the next page only while there is a key to continue from
            this == Retry -> if (!paginator.currentKey.isNullOrEmpty()) paginator.load()
            this is OnContentSelected -> emit(post = ContentStateFactory(this))
        }
    }
}
