/*
 * Renders tab content while the view model is in its display state and forwards UI actions as
 * screen events, except the camera click, which navigates directly. The screen also owns an error
 * dialog, a back-press callback and a lifecycle-bound collector of view-model effects. Back
 * presses and dialog dismissal both send CloseClick, so leaving the screen is up to the view
 * model. Effects are mapped to navigating up, opening image processing, or showing the error
 * dialog.
 */
package app.quarolia.content

import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import app.browse.event.ContentEvent
import app.destinations.CameraDestination
import app.destinations.ImageProcessingDestination
import app.error.ErrorDialog
import app.navigation.Navigator
import app.domain.result.ImageProcessingScreenArguments
import app.ui.intent.NavigationEvent
import app.ui.intent.ScreenEvent
import app.ui.intent.ScreenState
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import revive.app.feature.core.data.model.error.ReviveError
import revive.app.feature.quarolia.content.presentation.QuaroliaContentViewModel
import views.QuaroliaContentViewContent

@Composable
fun QuaroliaContentScreen(
    navigator: Navigator,
    cameraResultRecipient: ResultRecipient<CameraDestination, Uri>,
    viewModel: QuaroliaContentViewModel = hiltViewModel()
) {
    val state = viewModel.state.collectAsStateWithLifecycle().value
    // Any other state renders no content, but the error dialog, back handling and effect
    // collection below still run.
    if (state is ScreenState.DisplayContent) {
        QuaroliaContentViewContent(
            state.tabItems,
            cameraResultRecipient
        ) { action ->
            when (action) {
                ContentEvent.Back -> viewModel.onEvent(ScreenEvent.NoOpScreenEvent)
                // The camera click skips the view model, and the result recipient is handed to the
                // content view instead.
                ContentEvent.Refresh -> navigator.navigate(CameraDestination)
                is ContentEvent.SelectPopularContent -> viewModel.onEvent(ScreenEvent.OnPopularContentSelected(action.content))
                is ContentEvent.OnTabSelected -> viewModel.onEvent(ScreenEvent.OnTabSelected(action.model))
                is ContentEvent.SelectContent -> viewModel.onEvent(ScreenEvent.OnContentSelected(action.uri))
            }
        }
    }

    val showError = remember { mutableStateOf(false) }
    // The ShowError handler below sets this to null, so the dialog then falls back to
    // ReviveError.GeneralError.
    val errorState = remember { mutableStateOf<ReviveError?>(null) }
    if (showError.value) {
        // Dismissing the error dialog closes the screen
        ErrorDialog(
            showError,
            errorState.value ?: ReviveError.GeneralError()
        ) {
            viewModel.onEvent(ScreenEvent.NoOpScreenEvent)
        }
    }

    // If there is no dispatcher owner, the callback is never registered and back presses are not
    // handled here.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // remember keeps a single callback instance, so the object added to the dispatcher is the same
    // one removed on dispose.
    val backCallback = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onEvent(ScreenEvent.NoOpScreenEvent)
            }
        }
    }
    // Keyed on the dispatcher: when it changes, the old registration is disposed before the
    // callback is added to the new one.
    DisposableEffect(onBackPressedDispatcher) {
        onBackPressedDispatcher?.addCallback(backCallback)
        BackPressedCallbackHandle(backCallback)
    }

    val effects = viewModel.effects
    // Each effect value is cast directly, so every effect has to be a NavigationEvent.
    val onEffect = remember<suspend (Any?) -> Unit>(navigator, errorState, showError) {
        { value ->
            when (val effect = value as NavigationEvent) {
                // NoOpNavigationEvent navigates up and leaves this screen.
                NavigationEvent.NoOpNavigationEvent -> navigator.navigateUp()
                is NavigationEvent.NavigateToPreviewScreen -> navigator.navigate(
                    ImageProcessingDestination(ImageProcessingScreenArguments.Quarolia(effect.content))
                )
                is NavigationEvent.ShowErrorDialog -> {
                    errorState.value = null
                    showError.value = true
                }
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val minActiveState = Lifecycle.State.STARTED
    val scope = rememberCoroutineScope()
    // A constant key starts collection once while the screen is in composition, and
    // flowWithLifecycle collects only while the lifecycle is at least STARTED.
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        // Each effect is handled in its own coroutine on the composition scope
        effects.flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState)
            .onEach { ObserveWithLifecycleLauncher(scope, onEffect).launch(it) }
            .collect()
    }
}
