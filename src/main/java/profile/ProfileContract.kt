package profile

import tabs.TabItem

sealed interface ProfileState {
    data class Content(val tabs: List<TabItem>) : ProfileState
}

sealed interface ProfileEvent {
    object BackClicked : ProfileEvent
    object SettingsClicked : ProfileEvent
    data class TabSelected(val tab: TabItem) : ProfileEvent
}
