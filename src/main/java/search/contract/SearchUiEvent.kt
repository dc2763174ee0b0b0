/*
 * Enumerates the user actions the search screen reports: typing and submitting queries, picking
 * suggestions or recent requests, tapping clips, toggling favorites, going back and paging.
 */
package search.contract

import clip.ClipInfo
import mvi.PopularEvent

sealed interface SearchUiEvent : PopularEvent {
    object OpenKeyboard : search.contract.SearchUiEvent
    object CloseSearch : search.contract.SearchUiEvent

    data class SearchQueryChanged(val searchQuery: String) : search.contract.SearchUiEvent
    data class SuggestionClick(val suggestion: String) : search.contract.SearchUiEvent
    data class SearchClick(val searchQuery: String) : search.contract.SearchUiEvent

    /**
     * MotionClicked and PlayClicked carry the same payload, so a receiver can tell them apart only
     * by event type.
     */
    data class MotionClicked(val motion: ClipInfo.ClipIds) : search.contract.SearchUiEvent
    data class PlayClicked(val motion : ClipInfo.ClipIds) : search.contract.SearchUiEvent
    object ClearRecentSearches : search.contract.SearchUiEvent
    /**
     * Recent requests are named by their text alone, so two equal strings count as the same
     * request.
     */
    data class RecentRequestSelected(
        val request: String
    ) : search.contract.SearchUiEvent

    data class RemoveRequestClicked(
        val request: String
    ) : search.contract.SearchUiEvent
    data class FavoriteButtonClicked(
        val motion: ClipInfo.ClipIds
    ) : search.contract.SearchUiEvent

    object BackPressed : search.contract.SearchUiEvent

    /** The list of motions found is scrolled near its end. */
    object LoadNextPage : search.contract.SearchUiEvent


}
