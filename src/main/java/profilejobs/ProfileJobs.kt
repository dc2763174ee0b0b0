package profilejobs

import profile.ProfileState
import profilemodel.ProfileEffect
import tabs.TabItem

object ProfileBackActionProvider : () -> ProfileEffect {
    override fun invoke() = ProfileEffect.NavigateBack
}

object OpenSettingsActionProvider : () -> ProfileEffect {
    override fun invoke() = ProfileEffect.OpenSettings
}

/** Selects [tab] (by equality) in the captured [state]'s tabs and unselects the others. */
class SelectTabReducer(val state: ProfileState.Content, val tab: TabItem) : (ProfileState) -> ProfileState {
    override fun invoke(current: ProfileState): ProfileState =
        ProfileState.Content(state.tabs.map { it.copy(isSelected = it == tab) })
}
