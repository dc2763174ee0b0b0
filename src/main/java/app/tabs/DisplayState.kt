/*
 * Single display state, carrying the list of tab items to show.
 */
package app.tabs

import mvi.SearchStateEvent
import tabs.TabItem

sealed interface DisplayState : SearchStateEvent {
    data class DisplayContent(val tabItems: List<TabItem>) : DisplayState
}
