/*
 * Renders a sheet-style screen that shows content from SimilarContentViewModel and connects its
 * inputs and outputs. The model's state drives the body: a loading indicator while loading, the
 * category list once loaded, and nothing for any other state. List clicks and paywall results go
 * to the model as SelriVikEvent values. The model answers through its effects flow, which the
 * screen turns into navigation to the paywall, the carousel or a similar-category route. A helper
 * builds the similar-category effect from a clicked cover and the model's nav args.
 */
package selrivik

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.spec.Direction
import loading.LoadingIndicator
import theme.Theme.AppTheme
import app.scene.CircularAnimateArguments
import theme.AppColors
import app.destinations.AnimateScreenDestination
import app.destinations.SubscriptionDestination
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kv.SelriVikEffect
import kv.SelriVikEvent
import kv.SelriVikState
import mv.AppTopBar
import mv.SelriVikList
import subscription.SubscriptionResult as PaywallResult
import revive.app.R
import revive.app.feature.similar.content.presentation.SimilarContentViewModel
import jt.MotionAction as CategoryAction
import androidx.compose.foundation.layout.navigationBarsPadding
import app.navigation.navtype.StringNavType

/**
 * The model defaults to a Hilt-provided instance (hiltViewModel is imported as viewModel), so
 * callers normally pass only the navigator and the paywall result recipient.
 */
@Composable
fun SelriVikScreen(
    navigator: DestinationsNavigator,
    subscriptionResultRecipient: ResultRecipient<SubscriptionDestination, PaywallResult>,
    model: SimilarContentViewModel = viewModel(),
) {
    // collectAsStateWithLifecycle collects the model's state only while the lifecycle is at least
    // STARTED by default, so the screen follows model updates only while visible.
    val state by model.state.collectAsStateWithLifecycle()

    // A paywall counts as successful only when it returned a value whose isSuccess is true. A
    // cancelled result carries no value and reports false, so each paywall result produces exactly
    // one update.
    subscriptionResultRecipient.onNavResult { result ->
        model.onEvent(SelriVikEvent.PaywallStateUpdate(result is NavResult.Value && result.value.isSuccess))
    }

    AppTheme {
        // navigationBarsPadding comes before background, so the rounded sheet colour is drawn
        // inside the padding and stops above the system navigation bar.
        Column(
            modifier = Modifier.navigationBarsPadding()
                .background(AppColors.sheetBackground, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
        ) {
            // The unnamed false is passed by position as AppTopBar's second argument; back pops
            // one entry off the navigation stack.
            AppTopBar(
                title = stringResource(R.string.title_change_composition),
                false,
                onBack = { navigator.navigateUp() }
            )
            // Binding state to a local value allows the smart cast to LoadedState below, because a
            // delegated property cannot be smart-cast.
            when (val value = state) {
                SelriVikState.Loading -> {
                    // The transparent rectangle keeps the sheet's rounded background visible
                    // behind the indicator.
                    LoadingIndicator(Modifier.background(Color.Transparent, RectangleShape))
                }

                is SelriVikState.LoadedState -> {
                    // Each callback maps one list interaction to one SelriVikEvent. The category
                    // is sent together with the action, so the model can tell which row was
                    // clicked.
                    SelriVikList(
                        value,
                        onCategoryClick = { category, action ->
                            when (action) {
                                is CategoryAction.MotionClick -> {
                                    // Only MotionClick, RemoveFromFavourites and PlayClick reach
                                    // the model; ResetAction and DismissAction fall into the else
                                    // branch and are dropped.
                                    model.onEvent(
                                        SelriVikEvent.MotionClick(category, action)
                                    )
                                }

                                is CategoryAction.RemoveFromFavourites -> {
                                    model.onEvent(
                                        SelriVikEvent.RemoveFromFavourites(category, action)
                                    )
                                }

                                is CategoryAction.PlayClick -> {
                                    model.onEvent(
                                        SelriVikEvent.PlayClick(category, action)
                                    )
                                }

                                else -> Unit
                            }
                        },
                        onCoverClick = { content ->
                            model.onEvent(
                                SelriVikEvent.CoverClicked(content)
                            )
                        },
                        onCategoryTitleClick = { category ->
                            model.onEvent(
                                SelriVikEvent.ContentSource(category)
                            )
                        }
                    )
                }

                else -> {}
            }
        }
    }

    // Remembering the lambda keyed on navigator keeps the same handler across recompositions and
    // rebuilds it only when the navigator instance changes.
    val onEffect: suspend (SelriVikEffect) -> Unit = remember(navigator) {
        { effect ->
            when (effect) {
                is SelriVikEffect.OpenPaywall -> {
                    // The paywall opens with the effect's source, and its outcome returns through
                    // subscriptionResultRecipient above.
                    navigator.navigate(SubscriptionDestination(effect.source))
                }

                is SelriVikEffect.OpenCarousel -> {
                    // The carousel arguments bundle motion, category and source; the trailing null
                    // and false are passed positionally to AnimateScreenDestination.
                    navigator.navigate(
                        AnimateScreenDestination(
                            CircularAnimateArguments(effect.motion, effect.category, effect.source),
                            null,
                            false
                        )
                    )
                }

                is SelriVikEffect.OpenSimilarCategory -> {
                    // Route of the similar category screen, built from the effect's arguments
                    val route = "similar_category_screen/${effect.id}/" +
                        "${StringNavType.serializeValue("title", effect.title)}/${effect.isSpecial}" +
                        "?cursor=${StringNavType.serializeValue("cursor", effect.cursor)}" +
                        "&processingResultId=${StringNavType.serializeValue("processingResultId", effect.processingResultId)}"
                    // The id and isSpecial values are inserted as they are, while title, cursor
                    // and processingResultId go through StringNavType.serializeValue. The raw
                    // route is wrapped in a Direction so the navigator can open it like any
                    // destination.
                    navigator.navigate(Direction(route))
                }
            }
        }
    }

    // Effects are collected only while the screen is at least STARTED; each one is handled in its own coroutine
    val lifecycleOwner = LocalLifecycleOwner.current
    // When the screen drops below STARTED, collection stops and resumes on the next start. Whether
    // effects emitted in the meantime are kept depends on the effects flow itself.
    val minActiveState = Lifecycle.State.STARTED
    // Launching each handler in this composition scope means a slow handler does not hold up
    // collection of the next effect.
    val scope = rememberCoroutineScope()
    // A constant key starts the collector once per entry into composition and never restarts it on
    // recomposition.
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        // flowWithLifecycle collects model.effects again each time the lifecycle returns to
        // STARTED.
        model.effects.flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState)
            .onEach { effect ->
                scope.launch { onEffect(effect) }
            }
            .collect()
    }
}

// Builds the effect that opens the similar category of a clicked cover
fun similarCategoryEffect(
    event: SelriVikEvent.CoverClicked,
    model: SimilarContentViewModel,
): () -> SelriVikEffect.OpenSimilarCategory = {
    val cover = event.cover
    SelriVikEffect.OpenSimilarCategory(
        cover.id,
        cover.title,
        cover.isPro,
        null,
        model.navArgs.processingResultId
    )
}
