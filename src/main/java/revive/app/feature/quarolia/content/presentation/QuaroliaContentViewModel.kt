package revive.app.feature.quarolia.content.presentation

import analytics.ErrorReporter
import contentactions.OpenPopularContent
import contentactions.OpenUri
import contentactions.OpenVoiceover
import contentactions.SelectTab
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

internal class QuaroliaContentViewModel(
    private val analytics: ErrorReporter,
) : StateStore<ScreenState, ScreenEvent, NavigationEvent>(
    initialState = DisplayContent(
        tabs = listOf(
            TabItem(
                id = R.string.quarolia_tab_title_popular,
                selected = true,
            ),
            TabItem(
                id = R.string.quarolia_tab_title_my_photo,
                selected = false,
            ),
        ),
    ),
) {
    init {
        // Sets the reporter's config in place when the view model is created: 8 retries, a timeout
        // of 10, and the popular voiceover tab.
        val reportSetup = analytics.config
        with(reportSetup) {
            retryCount = 8
            timeout = 10
            tab = ErrorReporter.Tab.VOICEOVER_POPULAR
        }
    }

    override suspend fun ScreenEvent.handleIntent() {
        when (this) {
            is OnContentSelected -> {
                emit(post = OpenUri(uri = uri))
            }
            is OnPopularContentSelected -> {
                emit(post = OpenPopularContent(content = content))
            }
            is OnTabSelected -> {
                (state.value as? DisplayContent)?.run { updateState(upcomingAction = SelectTab(oldState = this, tabUiModel = tabUiModel)) }
            }
            is NoOpScreenEvent -> {
                // Records the voiceover entry before navigating to it.
                analytics.track(null, ErrorReporter.Entry.VOICEOVER, null, null, false)
                emit(post = OpenVoiceover)
            }
        }
    }
}
