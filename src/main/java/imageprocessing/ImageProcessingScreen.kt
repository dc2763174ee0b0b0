package imageprocessing

import app.destinations.AnimateScreenDestination
import app.scene.CircularAnimateArguments
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.destinations.ImageProcessingDestination
import app.destinations.QuaroliaDestination
import app.destinations.SubscriptionDestination
import app.error.ErrorDialog
import app.preview.showResultScreen
import app.support.PreviewAction
import app.ui.effect.Action
import app.ui.effect.Effect
import app.ui.effect.Picker
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import revive.app.feature.core.data.model.error.ReviveError
import subscription.SubscriptionResult
import theme.AppColors

/**
 * The photo with the persons found on it: the user picks whom to animate and goes on. While the
 * photo is processed a progress shows; a failure shows the error dialog, which leaves the screen.
 */
@Composable
fun ImageProcessingScreen(
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<SubscriptionDestination, SubscriptionResult>,
    model: ImageProcessingViewModel = hiltViewModel(),
) {
    val state by model.state.collectAsState()

    // A closed paywall without a result counts as not subscribed.
    resultRecipient.onNavResult { result ->
        model.onEvent(Action.OnSubscriptionResult((result as? NavResult.Value)?.value?.isSuccess ?: false))
    }

    when (val picker = state) {
        Picker.Dismiss -> Box(Modifier.fillMaxSize().background(AppColors.background), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.Primary)
        }
        is Picker.DisplayFacePicker -> showResultScreen(
            picker.processingResult,
            picker.hasMultipleActors,
            picker.isOverlapping,
            picker.isQuarolia,
        ) { action ->
            model.onEvent(
                when (action) {
                    PreviewAction.Back -> Action.Cancel
                    is PreviewAction.SelectPerson -> Action.SelectPerson(action.person)
                    is PreviewAction.Continue -> Action.Continue(action.processingResult)
                }
            )
        }
    }

    val showError = remember { mutableStateOf(false) }
    val errorState = remember { mutableStateOf<ReviveError?>(null) }
    if (showError.value) {
        // Confirming the error leaves the screen, back to choosing a photo.
        ErrorDialog(showError, errorState.value ?: ReviveError.GeneralError()) {
            model.onEvent(Action.Cancel)
        }
    }

    LaunchedEffect(model) {
        model.effects.collect { effect ->
            when (effect) {
                Effect.Dismiss -> navigator.navigateUp()
                is Effect.ShowErrorDialog -> {
                    errorState.value = effect.error
                    showError.value = true
                }
                // The processing result is handed over by its id in the shared cache.
                is Effect.NavigateToAnimateScreen -> navigator.navigate(
                    AnimateScreenDestination(
                        CircularAnimateArguments(effect.motionId, effect.collectionId, effect.processingResultId),
                        effect.searchQuery,
                        effect.isOnboarding,
                    )
                ) {
                    if (effect.shouldPopBackstack) popUpTo(ImageProcessingDestination.route) { inclusive = true }
                }
                is Effect.NavigateToQuaroliaScreen -> navigator.navigate(QuaroliaDestination(effect.processingResult)) {
                    if (effect.shouldPopBackstack) popUpTo(ImageProcessingDestination.route) { inclusive = true }
                }
                is Effect.NavigateSubscriptionScreen -> navigator.navigate(SubscriptionDestination(effect.source))
            }
        }
    }
}
