/*
 * Lists the one-off navigation effects the search screen can emit; only the carousel effect
 * carries data, the chosen clip ids and the query that found them.
 */
package search.contract

import clip.ClipInfo
import mvi.UiEvent

sealed interface SearchNavigationEffect : UiEvent {
    object NavigateToHome : SearchNavigationEffect
    object NavigateToSettings : SearchNavigationEffect
    object NavigateToMotionDetails : SearchNavigationEffect
    object NavigateBack : SearchNavigationEffect
    object Initialized : SearchNavigationEffect
    data class OpenCarouselScreen(
        val motion: ClipInfo.ClipIds,
        val searchQuery: String
    ) : SearchNavigationEffect
}
