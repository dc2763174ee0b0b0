/*
 * Defines the closed set of popular-content actions: selecting an item, retrying, and refreshing.
 */
package app.search.event

import app.popular.ContentItem
import mvi.PopularEvent

sealed interface PopularUiEvent : PopularEvent {
    data class OnContentSelected(val popularContent: ContentItem) : PopularUiEvent
    object Retry : PopularUiEvent
    object Refresh : PopularUiEvent
}
