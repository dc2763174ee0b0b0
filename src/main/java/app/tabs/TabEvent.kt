/*
 * Tab events: selecting a given tab item, refreshing, or dismissing the tabs.
 */
package app.tabs

import mvi.PopularEvent
import tabs.TabItem

sealed interface TabEvent : PopularEvent {
    data class OnTabSelected(val model: TabItem) : TabEvent
    object Refresh : TabEvent
    object Dismiss : TabEvent
}
