/*
 * A callable that turns a popular-content selection into the search ContentSelected event carrying
 * the same content.
 */
package quarolia.popular.ui

import app.search.event.PopularUiEvent
import app.search.event.SearchUiEvent

class ContentStateFactory(
    private val content : PopularUiEvent.OnContentSelected,
) : () -> SearchUiEvent {
    override fun invoke(): SearchUiEvent = SearchUiEvent.ContentSelected(content.popularContent)
}
