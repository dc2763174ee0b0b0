/*
 * Backs the profile screen. It has two tabs: saved clips, which starts selected, and favourites.
 * Creation tags the analytics session with a screen and a content source. Selecting a tab resets
 * the content source, tracks the tap and reduces the state with SelectTabReducer. Back is tracked
 * before the back provider is dispatched; Settings only dispatches its provider.
 */
package revive.app.feature.profile.presentation

import analytics.ErrorReporter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import profile.ProfileEvent
import profile.ProfileState
import profilejobs.OpenSettingsActionProvider
import profilejobs.ProfileBackActionProvider
import profilejobs.SelectTabReducer
import revive.app.R
import store.StateStore
import profilemodel.ProfileEffect
import tabs.TabItem

@HiltViewModel
class ProfileViewModel @Inject constructor(
    val analytics: ErrorReporter,
) : StateStore<ProfileState, ProfileEvent, ProfileEffect>(
    initialState = ProfileState.Content(
        tabs = listOf(
            TabItem(
                text = R.string.profile_saved_clips_tab,
                isSelected = true,
            ),
            TabItem(
                text = R.string.profile_favourites_tab,
                isSelected = false,
            ),
        )
    )
) {

    init {
        // Profile screen, opened on the saved clips source
        val session = analytics.session
        session.screen = 6
        // This is the same value the first tab sets when it is picked, so the session matches the
        // tab that starts selected.
        session.contentSource = 5
    }

    /**
     * Exposes the same state flow under another name; it is not a copy.
     */
    val uiState get() = state

    fun onAction(action: ProfileEvent) = onEvent(action)

    override suspend fun handleEvent(event: ProfileEvent) {
        when (event) {
            ProfileEvent.BackClicked -> {
                analytics.trackEvent("profile_page_back_tap", false)
                onAction(ProfileBackActionProvider)
            }

            ProfileEvent.SettingsClicked -> onAction(OpenSettingsActionProvider)

            is ProfileEvent.TabSelected -> state.value.takeIf {
                it is ProfileState.Content
            }?.let {
                it as ProfileState.Content
            }?.also {
                // indexOf matches by equality. A tab not in the list returns -1 and falls into
                // else, so it sets source 4 and is tracked as a favourites tap.
                when (it.tabs.indexOf(event.tab)) {
                    0 -> {
                        analytics.session.contentSource = 5
                        analytics.trackEvent("profile_page_saved_clips_tap", false)
                    }

                    else -> {
                        analytics.session.contentSource = 4
                        analytics.trackEvent("profile_page_favorites_tap", false)
                    }
                }
            }?.let {
                // Receives the Content snapshot and the chosen tab after the analytics step has
                // run.
                setState(SelectTabReducer(it, event.tab))
            }
        }
    }
}
