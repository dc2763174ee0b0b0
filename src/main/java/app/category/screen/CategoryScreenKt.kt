/*
 * Shows a category's motion grid under a colored toolbar and header, and turns grid scrolling into
 * a fade value and page loads. The view model supplies the display state, the category info, a
 * paginator and a navigation event flow, and it receives user input through small action objects.
 * One derived alpha drives both the toolbar and the header box. A separate snapshot flow watches
 * the grid layout to request more pages, and navigation events become carousel or subscription
 * routes while the screen is started.
 */
package app.category.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.carousel.DisplayStrategy
import app.category.ui.CategoryContent
import app.category.ui.CategoryToolbar
import app.destinations.CarouselDestination
import app.destinations.CategoryScreenDestination
import app.destinations.SubscriptionDestination
import app.motion.navigation.MotionNavigation
import app.navigation.Navigator
import app.theme.CategoryBrushes
import app.theme.toolbarModifier
import app.toolbar.showScaffold as ToolbarBaseScreen
import app.ui.buttons.AppIconButton
import app.ui.buttons.BackIconButton
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import androidx.compose.runtime.snapshotFlow
import revive.app.R
import revive.app.feature.category.presentation.CategoryViewModel

@Composable
fun CategoryScreen(
    navigator: Navigator,
    model: CategoryViewModel = hiltViewModel()
) {
    // The category id from the navigation arguments is used here only to pick the toolbar and
    // header brushes.
    val args = CategoryScreenDestination.getArgsFrom(model.savedStateHandle)
    val id = args.id
    val density = LocalDensity.current
    val listState = rememberLazyGridState()
    // Calculate the fraction based on scroll offset
    val alpha = remember {
        // Define the threshold for when the text starts fading
        // You can adjust this based on the height of your header/image
        val fadeThresholdDp = 96.dp
        val fadeThresholdPx = with(density) { fadeThresholdDp.toPx() }
        // derivedStateOf notifies readers only when the capped result changes, not on every
        // scrolled pixel. At density 2 the threshold is 192 px. An offset of 96 at index 0 gives
        // 0.5, and any position at index 1 or later gives 1.
        derivedStateOf {
            val scrollOffset = listState.firstVisibleItemScrollOffset
            val index = listState.firstVisibleItemIndex
            // Each item scrolled past counts as one full threshold
            val fraction = scrollOffset / fadeThresholdPx + index
            // Cap the fraction at 1f
            minOf(fraction, 1f)
        }
    }

    val context = LocalContext.current
    val displayState = model.displayState.collectAsState()
    ToolbarBaseScreen(
        {
            // The brush list is indexed by id modulo its size, so with three brushes id 7 picks
            // index 1. The header below uses the same rule with its own list. The alpha is passed
            // as a property reference, so its value is read only when the toolbar calls it.
            val brushes = CategoryBrushes.toolbar
            CategoryToolbar(
                Modifier.toolbarModifier(),
                brushes[(id % brushes.size).toInt()],
                displayState.value.getTitle(),
                model.categoryInfo.isUnlockPro,
                alpha::value,
                {
                    BackIconButton(onClick = FinishActivityAction(navigator, context))
                },
            ) {
                if (displayState.value.isUnlockVisible()) {
                    AppIconButton(
                        stringResource(R.string.action_unlock_pro),
                        Modifier.height(40.dp),
                        OnUnlockProClick(model),
                    )
                }
            }
        },
    ) {
        val brushes = CategoryBrushes.header
        // The alpha is read inside the graphicsLayer block, so scrolling redraws only the layer
        // instead of recomposing this box. remember(alpha) keeps one block instance for the same
        // state.
        Box(
            Modifier
                .graphicsLayer(remember(alpha) { GraphicsAlphaLayer(alpha) })
                .fillMaxWidth()
                .height(310.dp)
                .background(brushes[(id % brushes.size).toInt()])
        )
        // The same grid state also feeds the fade value above and the paging check below.
        CategoryContent(
            state = listState,
            displayState = displayState.value,
            onRefresh = OnRefreshClick(model),
            onAction = CategoryActionDispatcher(model),
        )
    }
    // The next page loads as the grid nears its end; LoadNextPageAction skips it after the last page.
    LaunchedEffect(listState) {
        snapshotFlow {
            val layout = listState.layoutInfo
            val last = layout.visibleItemsInfo.lastOrNull()?.index ?: -1
            // With 20 items, the flag turns true once index 16 is visible, and an empty grid never
            // sets it. distinctUntilChanged plus the true filter give one load for each
            // false-to-true change, and a grown list clears the flag.
            layout.totalItemsCount > 0 && last >= layout.totalItemsCount - NEXT_PAGE_DISTANCE
        }.distinctUntilChanged().filter { it }.collect { LoadNextPageAction(model)() }
    }
    val events = model.events
    // Remembered per navigator, so one handler survives recompositions. Carousel routes always
    // enable caching with no onboarding and no search query, and any other navigation event is
    // ignored.
    val onEvent: suspend (MotionNavigation) -> Unit = remember(navigator) {
        { event ->
            when (event) {
                is MotionNavigation.NavigateToCarousel -> {
                    val displayStrategy =
                        DisplayStrategy.DisplayCarousel(
                            collectionId = event.collectionId,
                            nextCursor = event.cursor,
                            scrollToPosition = event.scrollToPosition,
                        )
                    navigator.navigate(
                        CarouselDestination.buildRoute(
                            displayStrategy = displayStrategy,
                            isCachingEnabled = true,
                            isOnboarding = false,
                            searchQuery = null,
                        )
                    )
                }

                is MotionNavigation.NavigateToSubscription -> {
                    navigator.navigate(
                        SubscriptionDestination.buildRoute(
                            source = event.source,
                        )
                    )
                }

                else -> Unit
            }
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Effects are only collected while the screen is at least started
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        // The constant key starts this collector once and keeps it across recompositions. Each
        // event gets its own coroutine in the remembered scope, so a suspended navigation call
        // does not delay later events.
        events.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { event -> scope.launch { onEvent(event) } }
    }
}

/** How many motions before the grid's end the next page starts loading. */
private const val NEXT_PAGE_DISTANCE = 4
