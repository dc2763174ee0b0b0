/*
 * Renders the profile screen: an action bar, a tab row and a two-page pager, all driven by the
 * view model's `uiState` flow. User clicks become `ProfileAction` events passed to
 * `model.onAction`. One-off `ProfileEffect` values from `model.effects` come back and are turned
 * into navigation or finishing the activity. The pager cannot be swiped, so it moves only when the
 * selected tab in state changes. Effects are collected only while the lifecycle is at least
 * STARTED.
 */
package lt

import actionbar.ActionBar
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import activity.findActivity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.ui.buttons.BackIconButton
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import app.destinations.SettingsDestination
import firsttab.FirstTabContent
import kotlinx.coroutines.launch
import navigation.Navigator
import profile.ProfileEvent as ProfileAction
import profilemodel.ProfileEffect
import profile.ProfileState as ProfileUiState
import revive.app.R
import revive.app.feature.profile.presentation.ProfileViewModel
import secondtab.SecondTabContent
import tabs.ProfileTabs
import surface.ScreenSurface
import app.toolbar.ToolbarButtons.settingsButton

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ProfileScreen(navigator: Navigator, model: ProfileViewModel = viewModel()) {
    // Tied to this composable's lifetime, so the pager scrolls it launches are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // Each new state recomposes the screen; states other than Content draw only the action bar.
    val state by model.uiState.collectAsState()
    // Starts on page 0 and is remembered across recompositions.
    val pagerState = rememberPagerState()

    ScreenSurface {
        Column {
            ActionBar(
                navigationActions = {
                    BackIconButton { model.onAction(ProfileAction.BackClicked) }
                },
                title = stringResource(R.string.profile_title),
                actions = {
                    settingsButton { model.onAction(ProfileAction.SettingsClicked) }
                }
            )

            when (val value = state) {
                is ProfileUiState.Content -> {
                    // Keyed on the tab list, so the selected index is recomputed whenever the list
                    // is replaced; for example, tabs [unselected, selected] give index 1.
                    val selectedTab = remember(value.tabs) {
                        derivedStateOf { value.tabs.indexOfFirst { it.isSelected } }
                    }
                    ProfileTabs(
                        selected = selectedTab.value,
                        tabs = value.tabs,
                        onSelect = { tabUiModel ->
                            model.onAction(ProfileAction.TabSelected(tabUiModel))
                        }
                    )
                    // The page count is fixed at 2 whatever the tab list holds; page 0 shows the
                    // first tab's content and page 1 the second's.
                    HorizontalPager(
                        count = 2,
                        modifier = Modifier.fillMaxSize(),
                        state = pagerState,
                        key = { it },
                        userScrollEnabled = false
                    ) { page ->
                        when (page) {
                            0 -> FirstTabContent(navigator)
                            1 -> SecondTabContent(navigator)
                        }
                    }

                    // Keeps the pager on the tab that is selected in the state
                    LaunchedEffect(selectedTab) {
                        // Runs the scroll in the screen-level scope, so it is not cancelled when
                        // this effect restarts with a new key.
                        scope.launch {
                            pagerState.scrollToPage(selectedTab.value)
                        }
                    }
                }
            }
        }
    }

    // One-off effects are collected only while the screen is at least STARTED
    val lifecycleOwner = LocalLifecycleOwner.current
    val effectScope = rememberCoroutineScope()
    // The constant key starts collection once and keeps it running across recompositions.
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        // Collection stops below STARTED and resumes when the screen is started again.
        model.effects.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
            effectScope.launch {
                when (event) {
                    ProfileEffect.NavigateBack -> {
                        val activity = ctx.findActivity()
                        // When the navigator has nothing to pop, the hosting activity is finished;
                        // if no activity is found from the context, nothing happens.
                        if (!navigator.popBackStack() && activity != null) activity.finish()
                    }

                    ProfileEffect.OpenSettings -> navigator.navigate(SettingsDestination)
                }
            }
        }
    }
}

/**
 * A top-level spacing value of 16 dp.
 */
val DefaultSpacing = 16.dp
