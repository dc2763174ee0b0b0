package revive.app.feature.search.vm

import analytics.ErrorReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clips.data.ClipsRepository
import app.search.domain.SearchUseCase
import app.search.viewmodel.ClearRecentSearchesCoroutine
import app.search.viewmodel.NavigateBackEffectFactory
import app.search.viewmodel.InitialLoadSuggestions
import app.search.viewmodel.InitializeStateCoroutine
import app.search.viewmodel.PaginationKey
import app.search.viewmodel.RemoveRecentCoroutine
import app.search.viewmodel.SaveMotionCoroutine
import app.search.viewmodel.SuggestionsFunctionAdapter
import app.search.viewmodel.ToggleFavouriteCoroutine
import app.similar.data.SimilarCategoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.contract.SearchNavigationEffect
import search.contract.SearchResultType
import search.contract.SearchUiEvent
import search.contract.SearchUiState
import suggestions.SuggestionRepository

/**
 * Search by tag: suggestions while typing, the recent searches, the motions found (favourite and
 * open), with the bodies in app.search.viewmodel.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    val suggestionRepository: SuggestionRepository,
    val clipsRepository: ClipsRepository,
    val favouriteRepository: SimilarCategoryRepository,
    val errorReporter: ErrorReporter,
    private val searchUseCase: SearchUseCase,
) : ViewModel() {
    private val state = MutableStateFlow<SearchUiState>(SearchUiState.Initial())
    val uiState: StateFlow<SearchUiState> = state.asStateFlow()

    private val effects = Channel<SearchNavigationEffect>(Channel.BUFFERED)
    val effect = effects.receiveAsFlow()

    private var typing: Job? = null

    private val suggestions = SuggestionsFunctionAdapter(suggestionRepository)

    /** The page after the motions shown (null: none), and the one being loaded. */
    private var nextPage: PaginationKey? = null
    private var loadingPage: PaginationKey? = null

    init {
        viewModelScope.launch { InitializeStateCoroutine(this@SearchViewModel).run() }
    }

    fun setState(reducer: SearchUiState.() -> SearchUiState) = state.update(reducer)

    fun setEffect(builder: () -> SearchNavigationEffect) {
        viewModelScope.launch { effects.send(builder()) }
    }

    /** Brings the favourite flags of the motions found up to date, as when the screen shows again. */
    fun refresh() {
        viewModelScope.launch { InitialLoadSuggestions(this@SearchViewModel).run() }
    }

    fun onEvent(event: SearchUiEvent) {
        when (event) {
            is SearchUiEvent.SearchQueryChanged -> suggest(event.searchQuery)
            is SearchUiEvent.SearchClick -> search(event.searchQuery)
            is SearchUiEvent.SuggestionClick -> search(event.suggestion)
            is SearchUiEvent.RecentRequestSelected -> search(event.request)
            is SearchUiEvent.MotionClicked -> launch { SaveMotionCoroutine(this, event.motion).run() }
            is SearchUiEvent.PlayClicked -> launch { SaveMotionCoroutine(this, event.motion).run() }
            is SearchUiEvent.FavoriteButtonClicked -> launch { ToggleFavouriteCoroutine(this, event.motion).run() }
            SearchUiEvent.ClearRecentSearches -> launch { ClearRecentSearchesCoroutine(this).run() }
            is SearchUiEvent.RemoveRequestClicked -> launch { RemoveRecentCoroutine(this, event.request).run() }
            SearchUiEvent.BackPressed, SearchUiEvent.CloseSearch -> setEffect { NavigateBackEffectFactory().create() }
            SearchUiEvent.LoadNextPage -> loadNextPage()
            SearchUiEvent.OpenKeyboard -> Unit
        }
    }

    private fun launch(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }

    /** A blank text shows the recent searches; any other, the backend's suggestions for it. */
    private fun suggest(query: String) {
        typing?.cancel()
        setState { SearchUiState.RecentSearches(query, recentSearches) }
        if (query.isBlank()) return
        typing = viewModelScope.launch {
            suggestions(query)
                .onSuccess { setState { SearchUiState.DisplaySuggestions(query, recentSearches, it) } }
                .onFailure { errorReporter.report(it) }
        }
    }

    /** Searches motions tagged [query]; a failed search reports the error and goes back to the recent searches. */
    private fun search(query: String) {
        typing?.cancel()
        nextPage = null
        setState { SearchUiState.Searching(query, recentSearches) }
        typing = viewModelScope.launch {
            val found = searchUseCase(SearchUseCase.SearchQuery(query, null))
            val recent = suggestionRepository.getRecentSearches().getOrNull()?.map { it.query }
            found.onSuccess { page ->
                nextPage = nextKey(query, page.cursor)
                setState { SearchUiState.SearchResult(query, recent ?: recentSearches, page.content, SearchResultType.TAG) }
            }.onFailure { error ->
                errorReporter.report(error)
                setState { SearchUiState.RecentSearches(query, recent ?: recentSearches) }
            }
        }
    }

    /** Appends the next page of the motions found, once for each key; a failure leaves the list as it is. */
    private fun loadNextPage() {
        val key = nextPage ?: return
        if (key == loadingPage) return
        loadingPage = key
        viewModelScope.launch {
            searchUseCase(SearchUseCase.SearchQuery(key.query, key.cursor)).onSuccess { page ->
                if (nextPage != key) return@onSuccess
                nextPage = nextKey(key.query, page.cursor)
                setState { if (this is SearchUiState.SearchResult) copy(motions = motions + page.content) else this }
            }.onFailure { errorReporter.report(it) }
            if (loadingPage == key) loadingPage = null
        }
    }

    /** The backend ends the pages with an empty cursor (protobuf has no null string). */
    private fun nextKey(query: String, cursor: String?) = cursor?.takeIf { it.isNotEmpty() }?.let { PaginationKey(query, it) }
}
