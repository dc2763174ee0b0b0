/*
 * Renders the popular-content screen from the view model's state. It shows a loading indicator
 * while initializing, a paged list when content is ready, and nothing for other states. Item
 * clicks and retry taps go to the model as intents. The model's effects flow is collected, and
 * ContentSelected effects are forwarded to the caller as SelectPopularContent events.
 */
package quarolia.popular.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.search.event.PopularUiEvent
import app.search.event.SearchStateEvent
import app.search.event.SearchUiEvent
import loading.LoadingIndicator
import app.browse.event.ContentEvent
import kotlinx.coroutines.launch
import revive.app.feature.quarolia.content.popular.presentation.QuaroliaPopularContentViewModel
import quarolia.popular.list.PopularContentList
import store.sendIntent

/**
 * A constant key keeps the LaunchedEffect from restarting on recomposition, so only one collector
 * runs while the screen is in composition.
 */
private const val VIEW_EFFECTS_LAUNCH_KEY = "VIEW_EFFECTS_LAUNCH_KEY"

@Composable
fun QuaroliaPopularContentScreen(
    onActionPerformed: (ContentEvent) -> Unit,
    model: QuaroliaPopularContentViewModel = viewModel(),
) {

    val data = model.state.collectAsState()

    when (val state: SearchStateEvent = data.value) {
        SearchStateEvent.Initialize -> LoadingIndicator()
        is SearchStateEvent.DisplayContent -> {
            val isLoading = state.loading
            val endReached = state.endReached
            val items = state.content
            PopularContentList(
                items = items,
                isLoading = isLoading,
                isEndReached = endReached,
                onItemClicked = { e -> model.sendIntent(PopularUiEvent.OnContentSelected(e)) },
                onRetry = { model.sendIntent(PopularUiEvent.Retry) },
            )
        }
        else -> {
        }
    }

    // Keyed on onActionPerformed, so the handler is rebuilt only when the callback changes.
    // Effects other than ContentSelected are ignored.
    val onEvent : suspend (SearchUiEvent) -> Unit = remember<suspend (SearchUiEvent) -> Unit>(onActionPerformed) {
        { event ->
            when (event) {
                is SearchUiEvent.ContentSelected -> {
                    onActionPerformed(ContentEvent.SelectPopularContent(event.content))
                }
                else -> {
                }
            }
        }
    }

    // The collector below reads the latest handler, so a new onActionPerformed takes effect at once.
    val currentOnEvent = rememberUpdatedState(onEvent)
    // Effects are collected only while the screen is at least STARTED
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(VIEW_EFFECTS_LAUNCH_KEY) {
        model.effects.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
            // Each effect is handled in its own coroutine in the composition scope, so a slow
            // handler does not hold up collection, but handlers may overlap.
            coroutineScope.launch { currentOnEvent.value(it) }
        }
    }

}
