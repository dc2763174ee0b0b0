/*
 * Renders the home screen: it collects the view model's state for a top bar and a content list,
 * wraps both in a review sheet layout, and turns one-shot effects from the model into navigation,
 * review-sheet pages, snackbars and in-app update launches. User actions and results go back to
 * the model as HomeEvent values through model.onEvent. These include activity results from the
 * update launcher and results returned from the subscription screen. The top bar's header progress is
 * derived from the same list state that HomeContent scrolls, so the bar reacts to scrolling.
 * HomeHeader picks between a logo and a title bar that navigates up, and LipsyncButton draws a
 * round animated button in the bottom-end corner of its box.
 */
package app.home.mainlayout

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.runtime.mutableStateOf
import activity.findActivity
import activity.openStorePage
import app.destinations.SubscriptionDestination
import app.destinations.QuaroliaPreviewDestination
import app.domain.subscription.SubscriptionSource
import app.toolbar.showScaffold
import subscription.SubscriptionResult
import app.update.manager.UpdateStatus
import ui.BannerItem
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import components.TitleBar
import feedback.LocalFeedbackManager
import contract.HomeEffect
import contract.HomeEvent
import kotlinx.coroutines.launch
import review.ReviewPage
import reviewsheet.ReviewSheetLayout
import revive.app.R
import revive.app.feature.home.presentation.HomeViewModel
import snackbar.AppSnackbarHostState
import theme.SnackbarActionColor
import kotlin.math.min

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    navigator: DestinationsNavigator,
    model: HomeViewModel = hiltViewModel(),
    resultRecipient: ResultRecipient<SubscriptionDestination, SubscriptionResult>,
) {
    val state by model.state.collectAsStateWithLifecycle()
    val feedbackManager = LocalFeedbackManager.current
    val density = LocalDensity.current
    val snackbarHostState = remember { AppSnackbarHostState() }
    // The raw ActivityResult is forwarded unchanged, so the view model alone interprets the
    // outcome of the update flow started by the StartUpdateFlow effect.
    val updateLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            model.onEvent(HomeEvent.ActivityResultReceived(activityResult))
        }

    // Any result from the subscription screen rechecks the subscription; the value itself is not used.
    resultRecipient.onNavResult { model.onEvent(HomeEvent.CheckSubscription) }

    // Keyed on the title, so the same string is kept until state.title() returns a different one.
    val title = remember(state.title()) { state.title() }
    val listState = rememberLazyListState()
    // Scroll progress of the header, measured in 96dp steps and clamped to 1
    val headerProgress = remember {
        val headerHeightPx = with(density) { HEADER_HEIGHT.dp.toPx() }
        derivedStateOf {
            // Example at density 3, where 96dp is 288px: index 0 with offset 144 gives 0.5. Any
            // first visible index of 1 or more gives at least 1, which min clamps to 1.
            min(listState.firstVisibleItemScrollOffset / headerHeightPx + listState.firstVisibleItemIndex, 1f)
        }
    }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val reviewPage = remember { mutableStateOf(ReviewPage.REVIEW) }

    ReviewSheetLayout(
        Modifier.statusBarsPadding().navigationBarsPadding(),
        sheetState,
        reviewPage,
        { rating: Int, comment: String ->
            feedbackManager.submitReview(2, rating, comment)
            // The view model gets the rating and comment only after the feedback manager has
            // recorded them under source 2.
            model.onEvent(HomeEvent.SubmitReview(rating, comment))
        },
    ) {
        showScaffold(
            { HomeTopBar(headerProgress, navigator, title, state, model, feedbackManager) },
            { HomeContent(state, navigator, listState, snackbarHostState, model) },
        )
    }

    // Runs once when the screen enters composition. It sets both feedback sources to 2, the value
    // also passed to submitReview and onReviewShown, starts the feedback manager, and then reports
    // ScreenShown.
    LaunchedEffect(Unit) {
        feedbackManager.config.shownSource = 2
        feedbackManager.config.submittedSource = 2
        feedbackManager.start("", null)
        model.onEvent(HomeEvent.ViewRendered)
    }

    val context = LocalContext.current
    // The handler is suspend so that the snackbar branch can wait for the user's choice before
    // acting.
    val onEffect: suspend (HomeEffect) -> Unit = { effect ->
        when (effect) {
            // The page is reset to REVIEW first, so a SUCCESS page from an earlier submit does not
            // carry over. Only this branch reports onReviewShown.
            HomeEffect.ShowRateApp -> {
                reviewPage.value = ReviewPage.REVIEW
                sheetState.show()
                feedbackManager.onReviewShown(2)
            }
            HomeEffect.ShowReviewSuccess -> {
                reviewPage.value = ReviewPage.SUCCESS
                sheetState.show()
            }
            HomeEffect.OpenExternal -> context.openStorePage()
            // Home is the root of the app, so dismissing it leaves the app.
            HomeEffect.Dismissed -> context.findActivity()?.finish()
            is HomeEffect.ShowOnboarding -> navigator.navigate(SubscriptionDestination(SubscriptionSource.Default))
            is HomeEffect.VoiceOver -> navigator.navigate(QuaroliaPreviewDestination)
            is HomeEffect.OpenBanner -> (effect.banner as? BannerItem.Promo.Link)?.let { model.onEvent(HomeEvent.DeepLink(it.uri)) }
            is HomeEffect.ShowUpdate -> when (val status = effect.status) {
                is UpdateStatus.UpdateListener -> status.onStateUpdated(updateLauncher)
                is UpdateStatus.UpdateStarter -> {
                    // The Indefinite duration keeps the snackbar up until the user acts on it or it is
                    // dismissed. Only ActionPerformed completes the update; any other result sends
                    // nothing.
                    val result = snackbarHostState.showSnackbar(
                        message = context.getString(R.string.update_downloaded),
                        actionLabel = context.getString(R.string.action_restart),
                        duration = SnackbarDuration.Indefinite,
                        actionColor = SnackbarActionColor,
                    )
                    if (result == SnackbarResult.ActionPerformed) {
                        model.onEvent(HomeEvent.UpdateRestart(status))
                    }
                }
                else -> Unit
            }
            else -> Unit
        }
    }

    // Collect view effects only while the screen is at least started; each effect runs in its own coroutine
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    // The constant key keeps a single collector for as long as the screen is composed, and
    // collection pauses below STARTED. Launching each effect separately stops a long one, such as
    // the indefinite snackbar, from blocking the effects that come after it.
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        model.effects.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { effect ->
                coroutineScope.launch { onEffect(effect) }
            }
    }
}

@Composable
fun HomeHeader(
    navigator: DestinationsNavigator,
    title: String?,
    showLogo: Boolean
) {
    if (showLogo) {
        AsyncImage(
            model = R.drawable.ic_logo_horizontal,
            contentDescription = "revive_horizontal_logo",
            modifier = Modifier.size(width = 120.dp, height = 40.dp),
        )
    } else {
        // Without the logo, a 40dp-high title bar is shown, and its back action calls navigateUp.
        TitleBar(
            title,
            Modifier
                .padding(vertical = 8.dp)
                .height(40.dp),
            { navigator.navigateUp() },
        )
    }
}

@Composable
fun BoxScope.LipsyncButton(
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(18.dp)
            .size(56.dp)
            .align(Alignment.BottomEnd)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        val context = LocalContext.current
        // The button image is animated, so the loader needs a GIF-capable decoder
        val imageLoader = ImageLoader.Builder(context)
            .components {
                // ImageDecoderDecoder relies on the platform ImageDecoder, available from API 28;
                // older devices fall back to GifDecoder.
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()

        AsyncImage(
            model = R.drawable.lipsyncbutton,
            contentDescription = "Lipsync button",
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Drawn after the image, so the icon sits centred on top of the animation.
        Icon(painter = painterResource(R.drawable.ic_quarolia), contentDescription = "")
    }
}
