/*
 * Renders the quarolia preview from the view model's state and turns taps, back presses and
 * permission answers into view model actions. Only the NeedsPermission state draws a screen; any
 * other state shows nothing. The view model replies through its effects flow, which is mapped here
 * to navigation or a permission request. Back handling is registered and removed along with the
 * composition.
 */
package app.quarolia.preview

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.destinations.QuaroliaContentDestination
import app.quarolia.ui.QuaroliaScreen
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.Navigator
import permission.rememberRequiredPermissionState
import revoicepreview.QuaroliaPreviewAction
import revoicepreview.QuaroliaPreviewEffect
import revoicepreview.QuaroliaPreviewUiState
import revive.app.feature.revoice.preview.presentation.RevoicePreviewViewModel

@OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
@Composable
fun QuaroliaPreviewScreen(
    navigator: Navigator,
    model: RevoicePreviewViewModel = hiltViewModel(),
) {
    // Recomposes whenever the view model's state flow emits; the when below reads this value.
    val state by model.uiState.collectAsState()
    // The result callback only forwards the user's answer; the request itself is started by the
    // RequestPermission effect, not here.
    val permissionState = rememberRequiredPermissionState(
        onPermissionResult = { isGranted ->
            if (isGranted) {
                model.onAction(QuaroliaPreviewAction.PermissionResult(true))
            } else {
                model.onAction(QuaroliaPreviewAction.PermissionResult(false))
            }
        }
    )

    when (state) {
        is QuaroliaPreviewUiState.NeedsPermission -> QuaroliaScreen(
            videoUrl = "android.resource://${LocalContext.current.packageName}/2131886089",
            onNavigateUpClick = { model.onAction(QuaroliaPreviewAction.Back) },
            onSelectFromGalleryClick = {
                val status = permissionState.status
                model.onAction(QuaroliaPreviewAction.PermissionStatus(status))
            }
        )

        else -> Unit
    }

    // Back presses are routed to the view model while the callback is registered
    val dispatcher: OnBackPressedDispatcher? = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Remembered so the same enabled callback object is added and later removed across
    // recompositions.
    val backCallback = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                model.onAction(QuaroliaPreviewAction.Back)
            }
        }
    }
    // Keyed on the dispatcher: when it changes, the old registration is disposed before the
    // callback is added to the new one, and with no dispatcher nothing is added.
    DisposableEffect(dispatcher) {
        dispatcher?.addCallback(backCallback)
        DisposeBackCallback(backCallback)
    }

    val effects = model.effects
    val onEffect: suspend (QuaroliaPreviewEffect) -> Unit = { effect ->
        when (effect) {
            QuaroliaPreviewEffect.Close -> navigator.navigateUp()
            // Pops the current entry before navigating, so the preview is not left beneath the
            // content destination.
            QuaroliaPreviewEffect.Proceed -> {
                navigator.popBackStack()
                navigator.navigate(QuaroliaContentDestination)
            }
            QuaroliaPreviewEffect.RequestPermission -> {
                permissionState.launchPermissionRequest()
            }
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each effect is handled in this composition-bound scope, so a slow handler does not hold up
    // collecting the next effect, and pending handlers are cancelled when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Effects are collected only while the lifecycle is at least STARTED; each one runs in its own coroutine
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        effects.flowWithLifecycle(
            lifecycle = lifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED
        )
            .onEach { effect ->
                scope.launch {
                    onEffect(effect)
                }
            }
            .collect()
    }
}
