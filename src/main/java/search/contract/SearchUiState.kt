/*
 * Models the search screen as a sealed set of states. Each state carries the current query and the
 * recent searches, so any state can show the input and history; suggestions and found motions
 * exist only in the states that show them.
 */
package search.contract

import clip.ClipInfo
import mvi.SearchStateEvent
import suggestion.SearchSuggestion

sealed interface SearchUiState : SearchStateEvent {
    val searchQuery: String
    val recentSearches: List<String>

    /**
     * The defaults give an empty query and no history, so Initial() serves as a start value.
     */
    data class Initial(
        override val searchQuery: String = "",
        override val recentSearches: List<String> = emptyList()
    ) : search.contract.SearchUiState

    data class DisplaySuggestions(
        override val searchQuery: String,
        override val recentSearches: List<String>,
        val searchSuggestions: List<SearchSuggestion>
    ) : search.contract.SearchUiState



    data class RecentSearches(
        override val searchQuery: String,
        override val recentSearches: List<String>
    ) : search.contract.SearchUiState

    data class Searching(
        override val searchQuery: String,
        override val recentSearches: List<String>
    ) : search.contract.SearchUiState

    data class SearchResult(
        override val searchQuery: String,
        override val recentSearches: List<String>,
        val motions: List<ClipInfo.ClipIds>,
        val type: SearchResultType
    ) : search.contract.SearchUiState
}
