/*
 * Renders the subscription paywall for a BillingViewModel and turns the model's one-off effects
 * into navigation, purchases, snackbars and analytics. The model's state decides what fills the
 * screen: product content, a promo video, an error text or a spinner. An optional close button and
 * a snackbar host sit on top of it. The close button and the back press both send a Close event to
 * the model rather than navigating directly, and the screen navigates back only when a Close
 * effect arrives.
 */
package app.domain.subscription

import analytics.LocalAnalytics
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import buttons.CircleIconButton
import colors.IconTint
import content.SubscriptionContent
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import androidx.hilt.navigation.compose.hiltViewModel
import revive.app.R
import revive.app.feature.subscription.presentation.BillingViewModel
import snackbar.SnackbarStateHost
import snackbar.rememberSnackbarState
import revive.app.feature.subscription.contract.BillingIntent
import revive.app.feature.subscription.contract.BillingState
import revive.app.feature.subscription.reducer.BillingEffect
import revive.app.feature.subscription.reducer.BillingNavigation
import subscription.SubscriptionResult
import surface.ScreenSurface
import activity.findActivity
import video.LocalExoPlayer
import video.VideoPlayer
import video.rememberVideoPlayerState

@Composable
public fun SubscriptionScreen(
    navigator: ResultBackNavigator<SubscriptionResult>,
    model: BillingViewModel = hiltViewModel()
) {
    val analytics = LocalAnalytics.current
    // May be null; a buy request is then dropped without logging or purchasing.
    val activity = LocalContext.current.findActivity()
    val snackbarState = rememberSnackbarState()
    val context = LocalContext.current
    val effects = model.effects
    // Runs once for each effect; effect types not matched below are ignored.
    val onEffect: suspend (BillingEffect) -> Unit = { effect ->
        if (effect is BillingNavigation.Purchased) {
            // Goes back to the screen that opened the paywall with the successful result.
            navigator.navigateBack(SubscriptionResult(true))
        } else if (effect == BillingEffect.ItemsLoaded) {
            if (activity != null) {
                // The selection is read from the latest state at the moment the effect arrives,
                // not from a value captured during composition.
                val loaded = model.state.value as? BillingState.Success
                val currentSelected = loaded?.items?.firstOrNull { it.isSelected }
                // Taken when the state is not Loaded (for example still Loading, so loaded is
                // null) or when no product is selected; if several are selected, the first one
                // wins.
                if (currentSelected == null) {
                    model.reviveAnalytics.logError(-2402, "Could not buy selected subscription")
                } else {
                    val id = currentSelected.sku
                    val price = currentSelected.details.price
                    val duration = currentSelected.details.subscriptionPeriod
                    val source = model.entrySource.source
                    val screenName = model.screenInfo.screenName
                    val configName = model.paywallConfig.configName(model.entrySource)
                    // The tap is logged before the purchase starts, so it is recorded even if the
                    // purchase later fails or is cancelled.
                    model.reviveAnalytics.tracker.events.trackEvent(
                        "sub_subscribe_tap",
                        mapOf(
                            "sub_screen_source" to source,
                            "sub_price" to price,
                            "sub_id" to id,
                            "sub_duration" to duration,
                            "sub_screen_name" to screenName,
                            "sub_config_name" to configName
                        )
                    )
                    // Launched in the view model's scope rather than the composition's, so leaving
                    // the screen does not cancel the purchase coroutine; it is cancelled only when
                    // the view model is cleared.
                    model.viewModelScope.launch { BuySelectedRunner(model, currentSelected, activity).run() }
                }
            }
        } else if (effect == BillingEffect.ShowError) {
            snackbarState.show(context.getString(R.string.error_cant_open_url))
        } else if (effect == BillingNavigation.Close) {
            navigator.navigateBack()
        }
    }

    // Effects are collected only while the screen is at least started; each one is handled in its own coroutine.
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The constant key starts collection once when the screen enters composition and keeps it
    // running across recompositions.
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        effects.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { effect -> scope.launch { onEffect(effect) } }
    }

    val state by model.state.collectAsState()
    // Recomputed on every state change, so the close button can appear or vanish as the state
    // moves.
    val showClose = state.showsCloseButton()
    ScreenSurface {
        // Children are drawn in order, so the close button and the snackbar host sit on top of the
        // content and the video.
        Box(Modifier.fillMaxSize()) {
            // When the promo video ends, RetryAction tells the model it was watched; unlisted states
            // draw nothing.
            when (val current = state) {
                is BillingState.Success -> SubscriptionContent(current, model)
                is BillingState.Video -> PromoVideo(current.videoUri, RetryAction(model))
                is BillingState.Error -> Text(
                    "Can't load available subscriptions",
                    Modifier.align(Alignment.Center)
                )
                BillingState.Loading -> LoadingIndicator(Modifier.align(Alignment.Center))
                else -> {}
            }
            if (showClose) {
                CircleIconButton(
                    Modifier.statusBarsPadding().align(Alignment.TopEnd).padding(16.dp),
                    Color.Transparent,
                    painterResource(R.drawable.ic_close_24),
                    IconTint,
                    "Close", DismissAction(model)
                )
            }
            SnackbarStateHost(snackbarState, Modifier.align(Alignment.BottomCenter).navigationBarsPadding())
        }
    }
    // Intercepts the system back press so the model decides whether to close, the same as with the
    // close button.
    BackHandler {
        model.onEvent(BillingIntent.CloseScreen)
    }
    // The Unit key sets the session screen type once each time the screen enters composition.
    LaunchedEffect(Unit) {
        analytics.session.screenType = 5
    }
}

@Composable
public fun PromoVideo(displayUri: Uri, onFinished: () -> Unit) {
    val player = LocalExoPlayer.current
    // Keyed only on displayUri: a new URI disposes the old listener, restoring the player's repeat
    // mode, and then sets up again; recompositions with the same URI leave the setup alone.
    DisposableEffect(displayUri, PlayerSetup(player, onFinished))
    VideoPlayer(
        rememberVideoPlayerState(true, 1.0f, displayUri.toString()),
        player,
        Modifier.fillMaxSize(),
        2
    )
}
