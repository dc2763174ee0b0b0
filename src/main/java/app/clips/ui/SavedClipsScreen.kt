/*
 * Renders the saved clips screen from the view model's state and turns the model's one-off effects
 * into navigation. Taps on a clip or on the empty-state action go to the model as actions. The
 * model answers with effects, and each effect is mapped to a route on the navigator. A clip
 * without a motion is logged and not opened.
 */
package app.clips.ui

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.destinations.AnimateScreenDestination
import app.destinations.HomeScreenDestination
import app.scene.SavedClipArguments
import app.toolbar.navigateTo
import app.ui.flowrow.ClipFlowRow
import app.ui.emptystate.EmptyState
import loading.LoadingIndicator
import revive.app.R
import revive.app.feature.profile.clips.presentation.SavedClipsViewModel
import savedclips.SavedClipsEvent as SavedClipsAction
import savedclips.SavedClipsEffect
import savedclips.SavedClipsState
import logging.Logger
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.fillMaxSize

@Composable
fun SavedClipsScreen(
    navigator: DestinationsNavigator,
    model: SavedClipsViewModel = hiltViewModel()
) {
    // collectAsState re-reads the state on every emission, so each change recomposes the when
    // branch below.
    val state = model.state.collectAsState().value
    
    when (state) {
        is SavedClipsState.Loading -> LoadingIndicator()

        is SavedClipsState.Loaded -> {
            // A tapped clip goes to the model rather than being navigated to directly; navigation
            // happens only when an effect comes back.
            ClipFlowRow(state.clips) { clip ->
                model.onAction(SavedClipsAction.ClipClicked(clip))
            }
        }

        is SavedClipsState.Empty -> EmptyState(
            modifier = Modifier.fillMaxSize(),
            icon = painterResource(R.drawable.ic_arrow_down),
            title = stringResource(R.string.profile_saved_clips_empty_title),
            subtitle = stringResource(R.string.profile_saved_clips_empty_subtitle),
            actionLabel = stringResource(R.string.profile_action_explore),
            onAction = { model.onAction(SavedClipsAction.BackClicked) },
        )
    }
    
    val effects = model.effects
    // The handler is a labelled lambda so that the null-motion check can return early from it
    // without leaving the composable.
    val onEffect: suspend (SavedClipsEffect) -> Unit = handleEffect@{ effect ->
        when (effect) {
            is SavedClipsEffect.NavigateToClip -> {
                val clip = effect.clip
                // A clip with a null motion is dropped here, and only a log entry is written.
                if (clip.motion == null) {
                    Logger.log("motion is null, can't navigate to result")
                    return@handleEffect
                }
                navigator.navigate(
                    AnimateScreenDestination.buildRoute(
                        arguments = SavedClipArguments(clip),
                        searchQuery = null,
                        isOnboarding = false
                    )
                )
            }
            SavedClipsEffect.NavigateBack -> {
                // The empty-state action leads to the home route, built with false as its
                // argument.
                navigator.navigateTo(HomeScreenDestination.routeFor(false))
            }
        }
    }

    // Effects are collected only while the lifecycle is at least STARTED; each one is handled in its own coroutine
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The constant key keeps a single collector running across recompositions. Launching each
    // handler in the remembered scope means a slow navigation does not hold up the next effect.
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        effects
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect -> scope.launch { onEffect(effect) } }
            .collect()
    }
}
