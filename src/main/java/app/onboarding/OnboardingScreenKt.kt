/*
 * Renders the onboarding screen over a background video and drives its navigation from effects
 * emitted by the view model. User taps become OnboardingEvent calls on the view model, and the
 * resulting effects are collected while the screen is started. Those effects open the skip dialog,
 * request permissions, navigate or show a snackbar. The skip dialog's visibility lives in local
 * state that both the dialog buttons and several effects change. A helper builds terms and privacy
 * text whose highlighted phrases are clickable, and navigateToCarousel opens the carousel from the
 * current onboarding state.
 */
package app.onboarding

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import revive.app.R
import revive.app.feature.onboarding.presentation.OnboardingViewModel
import app.destinations.CarouselDestination
import app.destinations.HomeScreenDestination
import app.destinations.SubscriptionDestination
import app.dialog.AppDialog
import app.dialog.DialogButton
import app.carousel.DisplayStrategy
import app.permissions.rememberRequiredPermissionsState
import snackbar.SnackbarState
import app.theme.AppTextStyles
import analytics.LocalAnalytics
import app.ui.ScreenContainer
import app.ui.VideoBackground
import uitext.UiText

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun OnboardingScreen(
    navigator: DestinationsNavigator,
    model: OnboardingViewModel = hiltViewModel(),
) {
    // Callbacks read this through .value when they run, so navigation uses the state current at
    // the time of the call, not at composition.
    val state = model.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val analytics = LocalAnalytics.current

    // Continues to the carousel whatever the permission result is
    val onPermissionsResult = remember(navigator, state) {
        { _: Boolean -> navigateToCarousel(navigator, state.value) }
    }
    val permissionsState = rememberRequiredPermissionsState(onPermissionsResult)
    // Set by the ShowSkipDialog effect and cleared by Try now, by dismissing, and by the Skip and
    // OpenSubscription effects.
    val showSkipDialog = remember { mutableStateOf(false) }
    val snackbarState = remember { SnackbarState() }

    ScreenContainer {
        // Background video from the app's raw resources
        VideoBackground(
            "android.resource://${context.packageName}/2131886086",
            0.5f,
        ) {
            OnboardingContent(
                onStart = OnStartLambda(model),
                onSkip = OnSkipLambda(model),
                onOpenUrl = OpenUrlLambda(analytics, context, model),
                snackbarState = snackbarState,
            )
        }
    }

    if (showSkipDialog.value) {
        AppDialog(
            UiText.ResourceText(R.string.onboarding_dialog_skip_title),
            UiText.ResourceText(R.string.onboarding_dialog_skip_description),
            DialogButton(UiText.ResourceText(R.string.action_try_now)) {
                // Hides the dialog before restarting the flow with the same Start event the start
                // button sends.
                showSkipDialog.value = false
                model.onEvent(OnboardingEvent.Start)
            },
            DialogButton(UiText.ResourceText(R.string.action_skip)) {
                // This only confirms through the view model; the dialog stays up until a Skip or
                // OpenSubscription effect clears the flag.
                model.onEvent(OnboardingEvent.ConfirmSkip)
            },
            remember(showSkipDialog) { { showSkipDialog.value = false } },
        )
    }

    // Keyed on Unit, so the open event is tracked once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) { analytics.tracker.trackEvent("onboarding_screen_open", emptyMap()) }

    // Effects are handled only while the lifecycle is at least STARTED, each in its own coroutine
    // of the composition scope.
    model.effects.observeWithLifecycle { effect: OnboardingEffect ->
        when (effect) {
            is OnboardingEffect.ShowSkipDialog -> showSkipDialog.value = true
            is OnboardingEffect.Navigate -> {
                // With every required permission already granted, the carousel opens at once;
                // otherwise the system request is shown and onPermissionsResult navigates when it
                // completes.
                if (permissionsState.allPermissionsGranted) {
                    navigateToCarousel(navigator, state.value)
                } else {
                    permissionsState.launchMultiplePermissionRequest()
                }
            }
            is OnboardingEffect.OpenSubscription -> {
                showSkipDialog.value = false
                // Home is opened first with popUpTo(0) inclusive, and Subscription is then
                // navigated to, so it sits above Home in the back stack.
                navigator.navigate(HomeScreenDestination(true)) {
                    popUpTo(0) { inclusive = true }
                }
                navigator.navigate(SubscriptionDestination(effect.source))
            }
            is OnboardingEffect.Skip -> {
                showSkipDialog.value = false
                navigator.navigate(HomeScreenDestination(true)) {
                    popUpTo(0) { inclusive = true }
                }
            }
            // The message is read from resources when the effect arrives and shown through the
            // screen's remembered snackbar state.
            OnboardingEffect.Error -> {
                val message = context.getString(R.string.error_cant_open_url)
                snackbarState.show(message)
            }
        }
    }
}

@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The modifier goes to the clickable button, not to the close icon inside it.
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}

@Composable
fun TermsAndPrivacyText(
    modifier: Modifier = Modifier,
    onOpenTerms: (String) -> Unit,
    onOpenPrivacy: (String) -> Unit,
) {
    val full = stringResource(R.string.onboarding_terms_and_privacy_text)
    val termsHighlight = stringResource(R.string.onboarding_terms_highlight)
    val privacyHighlight = stringResource(R.string.onboarding_privacy_highlight)

    // Each start is the first occurrence of its highlight in the full string, recomputed only when
    // the highlight text changes.
    val termsStart = remember(termsHighlight) { full.indexOf(termsHighlight) }
    val privacyStart = remember(privacyHighlight) { full.indexOf(privacyHighlight) }

    val annotated = buildAnnotatedString {
        append(full)
        // The link style covers start up to but not including start plus length, the same range
        // the click handler tests below.
        addStyle(AppTextStyles.link, termsStart, termsStart + termsHighlight.length)
        addStyle(AppTextStyles.link, privacyStart, privacyStart + privacyHighlight.length)
    }

    // Half opacity is applied on top of the light gray text colour set in the style.
    val textModifier = modifier.alpha(0.5f)
    val style = MaterialTheme.typography.caption.copy(
        color = Color.LightGray,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
    )
    // Maps a tapped character offset to a callback: with termsStart 10 and a 5-character
    // highlight, offsets 10 to 14 open terms, offset 15 falls through to the privacy range check,
    // and taps outside both ranges do nothing. Callbacks receive the highlighted phrase itself,
    // not the offset.
    val onClick = remember(termsStart, termsHighlight, onOpenTerms, privacyStart, privacyHighlight, onOpenPrivacy) {
        { offset: Int ->
            if (offset in termsStart until (termsStart + termsHighlight.length)) {
                onOpenTerms(termsHighlight)
            } else if (offset in privacyStart until (privacyStart + privacyHighlight.length)) {
                onOpenPrivacy(privacyHighlight)
            }
        }
    }

    ClickableText(
        text = annotated,
        modifier = textModifier,
        style = style,
        onClick = onClick,
    )
}

/**
 * Opens the carousel with the onboarding state's id and name; no popUpTo is given, so earlier back
 * stack entries stay.
 */
fun navigateToCarousel(navigator: DestinationsNavigator, state: OnboardingState) {
    navigator.navigate(
        CarouselDestination(DisplayStrategy.DisplayCarousel(state.id, state.name, 0), false, true),
    )
}
