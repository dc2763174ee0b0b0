/*
 * Shows a category's motions in a grid under a header and forwards clicks, reloads and
 * subscription results to the CategoryViewModel as MotionScreenEvents. The view model's state
 * drives MotionList. Its viewEffects flow carries MotionNavigation events back, and the screen
 * turns them into navigation to the animate or subscription destination. The header title is read
 * from the CategoryScreenDestination arguments held in the model's savedStateHandle, so the screen
 * depends on being reached through that destination's route.
 */
package app.similar.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import revive.app.feature.category.presentation.CategoryViewModel
import app.motion.MotionList
import app.motion.navigation.MotionNavigation
import app.motion.navigation.MotionScreenEvent
import app.destinations.AnimateScreenDestination
import app.destinations.CategoryScreenDestination
import app.destinations.SelriVikDestination
import app.destinations.SubscriptionDestination
import app.header.SimilarCategoryHeader
import app.scene.CircularAnimateArguments as AnimateRequest
import app.subscription.SubscriptionResult
import theme.AppColors
import app.toolbar.ToolbarHost
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The model parameter defaults to hiltViewModel(), so a caller passes a model only to supply a
 * different instance.
 */
@Composable
fun SimilarCategoryScreen(
    navigator: DestinationsNavigator,
    subscriptionResultRecipient: ResultRecipient<SubscriptionDestination, SubscriptionResult>,
    model: CategoryViewModel = hiltViewModel(),
) {
    // Collection stops while the lifecycle is below the default STARTED state of
    // collectAsStateWithLifecycle, and each new state value recomposes the list.
    val state by model.state.collectAsStateWithLifecycle()

    // A subscription result counts as success only when a value came back and its isSuccess is
    // true; any other NavResult, such as a cancel, is reported as false.
    subscriptionResultRecipient.onNavResult { result ->
        model.onEvent(
            MotionScreenEvent.OnSubscriptionResult(
                result is NavResult.Value && result.value.isSuccess
            )
        )
    }

    ToolbarHost {
        // The column fills the toolbar host and draws the background with only its top two corners
        // rounded, at 32dp each.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
        ) {
            // The title comes from the category destination's arguments and not from state, so it
            // is read again on every recomposition of this column.
            val categoryTitle = CategoryScreenDestination.getArguments(model.savedStateHandle).title

            // Back goes up one screen. Subscribe pops the back stack up to SelriVikDestination,
            // and the true argument also removes that destination.
            SimilarCategoryHeader(
                categoryTitle = categoryTitle,
                showBackButton = true,
                onBackClick = { navigator.navigateUp() },
                onSubscribeClick = {
                    navigator.popBackStack(SelriVikDestination, true)
                },
            )

            // Reload sends Reset, and a tapped motion goes to the model as OnSimilarMotionClicked.
            // Any navigation then comes back through viewEffects and does not happen here.
            MotionList(
                contentPadding = PaddingValues(16.dp),
                gridState = rememberLazyGridState(),
                state = state,
                onReloadClick = { model.onEvent(MotionScreenEvent.Reset) },
                onMotionClick = { motion ->
                    model.onEvent(MotionScreenEvent.OnSimilarMotionClicked(motion))
                },
            )
        }
    }

    // The handler is remembered per navigator, so a new navigator rebuilds it. Animate routes are
    // built from the event's motion, collection and processing-result ids, with null and false for
    // the remaining route arguments. Both navigations pass false and null to navigate.
    val onViewEffect: suspend (MotionNavigation) -> Unit = remember(navigator) {
        { navEvent ->
            when (navEvent) {
                is MotionNavigation.NavigateToAnimate -> navigator.navigate(
                    AnimateScreenDestination.buildRoute(
                        AnimateRequest(navEvent.motionId, navEvent.collectionId, navEvent.processingResultId),
                        null,
                        false,
                    ),
                    false,
                    null,
                )

                is MotionNavigation.NavigateToSubscription -> navigator.navigate(
                    SubscriptionDestination.buildRoute(
                        navEvent.source
                    ),
                    false,
                    null,
                )

                // The similar category animates its photo; it opens no carousel.
                else -> Unit
            }
        }
    }

    // View effects are collected only while the screen is at least started; each is handled in its own coroutine.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Launched handlers run in the composition's scope, so pending navigations are cancelled when
    // the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The constant key starts this collection once each time the screen enters composition and
    // never restarts it on recomposition, so it keeps the lifecycleOwner captured at that point.
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        // collect() with no action only drives the onEach chain. flowWithLifecycle stops upstream
        // collection below STARTED and starts it again when the screen returns to STARTED.
        model.viewEffects
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { navEvent -> scope.launch { onViewEffect(navEvent) } }
            .collect()
    }
}
