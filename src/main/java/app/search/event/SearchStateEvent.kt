/*
 * Closed set of search state events: initialize, or display content with loading and end-reached
 * flags.
 */
package app.search.event

import app.popular.ContentItem

sealed interface SearchStateEvent : mvi.StateEvent {
    object Initialize : SearchStateEvent
    data class DisplayContent(
        val content: List<ContentItem>,
        val loading: Boolean,
        val endReached: Boolean
    ) : SearchStateEvent
}
