package revive.app.feature.quarolia.content.popular.presentation

import media.PopularContent
import store.StateStore
import paging.PagingEvent
import popular.PopularEvent
import popular.PopularEvent.OnContentSelected
import popular.PopularEvent.Refresh
import popular.PopularEvent.Retry
import popular.SearchState
import quarolia.popular.ui.ContentStateFactory
import app.search.event.SearchUiEvent
import repository.PopularContentRepository

internal class QuaroliaPopularContentViewModel(
    val repository: PopularContentRepository,
) : StateStore<SearchState, PopularEvent, SearchUiEvent>(SearchState.Initialize) {
    companion object {
        /**
         * Page size for every request; a page with fewer items than this marks the end of the
         * list.
         */
        const val PAGE_SIZE = 60
    }

    /**
     * Built on first use; its callbacks hold this view model to update state.
     */
    private val paginator by lazy {
        PagingEvent<String, PopularContent>(
            initialKey = null,
            onLoadUpdated = { loading -> updateState(upcomingAction = LoadingStateReducer(loading)) },
            onRequest = FetchPopularPage(this)::invoke,
            getNextKey = { page -> page.nextKey },
            onError = DownloadErrorHandler(this)::invoke,
            onSuccess = PageSuccessHandler(this)::invoke,
        )
    }

    init {
        // Loads the first page as soon as the store is created.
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
