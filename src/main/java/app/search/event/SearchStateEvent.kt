package app.search.event

import content.ContentItem

sealed interface SearchStateEvent : mvi.StateEvent {
    object Initialize : SearchStateEvent
    /**
     * isLoading and endReached travel with the list so all three update together.
     */
    data class DisplayContent(
        val content: List<ContentItem>,
        val isLoading: Boolean,
        val endReached: Boolean
    ) : SearchStateEvent
}
