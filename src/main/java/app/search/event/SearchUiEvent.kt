/*
 * Closed set of search UI events, holding only a content-item selection.
 */
package app.search.event

import app.popular.ContentItem
import mvi.UiEvent

sealed interface SearchUiEvent : UiEvent {
    // Content selection
    data class ContentSelected(val content: ContentItem) : SearchUiEvent
}
