/*
 * Holds the Quarolia content screen's tab state and turns screen events into navigation effects.
 * It starts with two tabs with popular selected, and it sets the analytics session's screen and
 * content source in init. Content selections emit uri or clip navigation, and tab selections
 * rewrite the state through a SelectTab reducer. The no-op event logs an analytics event before it
 * emits the voiceover navigation.
 */
package revive.app.feature.quarolia.content.presentation

import analytics.ErrorReporter
import app.quarolia.content.ProvideClipAction as OpenPopularContent
import app.quarolia.content.ProvideUriAction as OpenUri
import app.quarolia.content.ProvideHiddenAction as OpenVoiceover
import app.quarolia.content.SelectionUpdate as SelectTab
import app.ui.intent.NavigationEvent
import app.ui.intent.ScreenEvent
import app.ui.intent.ScreenEvent.NoOpScreenEvent
import app.ui.intent.ScreenEvent.OnContentSelected
import app.ui.intent.ScreenEvent.OnPopularContentSelected
import app.ui.intent.ScreenEvent.OnTabSelected
import app.ui.intent.ScreenState
import app.ui.intent.ScreenState.DisplayContent
import store.StateStore
import revive.app.R
import tabs.TabItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import store.emit
import store.updateState

@HiltViewModel
class QuaroliaContentViewModel @Inject constructor(
    private val analytics: ErrorReporter,
) : StateStore<ScreenState, ScreenEvent, NavigationEvent>(
    initialState = DisplayContent(
        tabItems = listOf(
            TabItem(
                text = R.string.quarolia_tab_title_popular,
                isSelected = true,
            ),
            TabItem(
                text = R.string.quarolia_tab_title_my_photo,
                isSelected = false,
            ),
        ),
    ),
) {
    init {
        // Sets the analytics session in place when the view model is created: screen 8, content
        // source 10.
        val reportSetup = analytics.session
        with(reportSetup) {
            screen = 8
            contentSource = 10
        }
    }

    override suspend fun ScreenEvent.handleIntent() {
        when (this) {
            is OnContentSelected -> {
                // Each selection event maps to exactly one emitted navigation effect and leaves
                // the state unchanged.
                emit(post = OpenUri(uri = uri))
            }
            is OnPopularContentSelected -> {
                emit(post = OpenPopularContent(clip = content))
            }
            is OnTabSelected -> {
                (state.value as? DisplayContent)?.run { updateState(upcomingAction = SelectTab(state = this, selection = tabUiModel)) }
            }
            is NoOpScreenEvent -> {
                // The close tap is recorded on the ErrorReporter before OpenVoiceover is emitted.
                analytics.trackEvent("voiceover_content_close_tap", false)
                emit(post = OpenVoiceover)
            }
        }
    }
}
