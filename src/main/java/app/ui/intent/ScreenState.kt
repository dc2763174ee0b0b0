/*
 * Screen state that holds the list of tabs to display.
 */
package app.ui.intent

import mvi.SearchStateEvent
import tabs.TabItem as TabUiModel

sealed interface ScreenState : SearchStateEvent {
    data class DisplayContent(val tabItems: List<TabUiModel>) : ScreenState
}
