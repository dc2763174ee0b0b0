/*
 * Hosts the carousel screen: it collects the view model's state, renders the content in a themed
 * sheet with rounded top corners, and turns permission callbacks, gallery picks and results from
 * the camera and subscription screens into model events. The model's effects flow back the other
 * way and become navigation, permission requests, picker launches or snackbar messages.
 * EnterScreen is sent once, on first composition, with the display strategy taken from the model's
 * arguments.
 */
package carousel.screen

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import screen.ScreenEvent as CarouselAction
import screen.ScreenAction as CarouselEffect
import messages.showMessage
import app.carousel.MediaSelection as PermissionType
import app.carousel.EntryPoint as PhotoSource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import androidx.compose.material.MaterialTheme as AppTheme
import app.destinations.CameraDestination as CameraScreenDestination
import app.destinations.SubscriptionDestination as SubscriptionScreenDestination
import app.destinations.ImageProcessingDestination
import gallery.GalleryItemUiModel as Picture
import com.ramcosta.composedestinations.navigation.DestinationsNavigator as Navigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import revive.app.feature.carousel.presentation.CarouselViewModel
import subscription.SubscriptionResult
import theme.AppColors

val largePadding = 40.dp
val smallPadding = 16.dp

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun CarouselRoute(
    navigator: Navigator,
    cameraResultRecipient: ResultRecipient<CameraScreenDestination, Uri>,
    subscribeResultRecipient: ResultRecipient<SubscriptionScreenDestination, SubscriptionResult>,
    model: CarouselViewModel = viewModel(),
) {
    // The State holder itself is handed to CarouselContent rather than its current value.
    val state = model.state.collectAsState()
    // Remembered so one host instance survives recomposition and is shared by CarouselContent and
    // by the ShowMessage effect.
    val messageHostState = remember { SnackbarHostState() }

    // Only the grant result is handled here; the prompt itself is opened by the LaunchCamera
    // effect.
    val cameraPermission = rememberPermissionState(
        android.Manifest.permission.CAMERA
    ) { granted -> model.onEvent(CarouselAction.OnPermissionResult(PermissionType.Camera, granted)) }

    val storagePermission = rememberMultiplePermissionsState(listOf(STORAGE_PERMISSION)) {
        // Storage counts as granted only when every entry in the result map is true; an empty map
        // would also count as granted, since all on an empty collection is true.
        model.onEvent(CarouselAction.OnPermissionResult(PermissionType.Storage, it.values.all { granted -> granted }))
    }
    // A Unit key runs this once while the route stays in composition, not on every recomposition.
    LaunchedEffect(Unit) { model.onEvent(CarouselAction.EnterScreen(model.getArguments().displayStrategy)) }

    AppTheme {
        Surface(
            modifier = Modifier.fillMaxSize().statusBarsPadding(),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            color = AppColors.sheetBackground,
            contentColor = AppColors.sheetContent,
        ) {
            CarouselContent(state, model, cameraPermission, storagePermission, messageHostState, navigator)
        }
    }

    // Results other than NavResult.Value are ignored, so only a delivered Uri becomes a
    // PhotoSelected tagged CAMERA.
    cameraResultRecipient.onNavResult { uri ->
        if (uri is NavResult.Value) {
            model.onEvent(CarouselAction.PhotoSelected(Picture(uri.value, PhotoSource.CAMERA)))
        }
    }

    subscribeResultRecipient.onNavResult { result ->
        val data = (result as? NavResult.Value)?.value
        model.onEvent(CarouselAction.SubscriptionScreenClose(data?.isSuccess ?: false))
    }

    // Native image picker
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent())
    { uri: Uri? ->
        if (uri != null) {
            // GetContent returns null when the user leaves the picker without choosing, so nothing
            // is sent in that case.
            model.onEvent(CarouselAction.PhotoSelected(Picture(uri, PhotoSource.NATIVE_GALLERY)))
        }
    }

    val context = LocalContext.current
    val events = model.effects

    // The cast throws ClassCastException if the flow emits anything that is not a CarouselEffect;
    // effects without a branch fall through to else and are dropped.
    val handleEffect: suspend (Any?) -> Unit = { value ->
        when (val event = value as CarouselEffect) {
            is CarouselEffect.CheckStoragePermission -> {
                // Only the already-granted case is reported here; when storage is not granted,
                // this branch sends nothing.
                if (storagePermission.allPermissionsGranted) {
                    model.onEvent(CarouselAction.OnPermissionResult(PermissionType.Storage, true))
                }
            }
            is CarouselEffect.DisplayPaywall -> navigator.navigate(SubscriptionScreenDestination(event.source))
            is CarouselEffect.OpenPreviewScreen -> navigator.navigate(ImageProcessingDestination(event.arguments))
            CarouselEffect.OpenCamera -> navigator.navigate(CameraScreenDestination)
            CarouselEffect.LaunchCamera -> cameraPermission.launchPermissionRequest()
            CarouselEffect.LaunchLibrary -> try {
                galleryLauncher.launch("image/*")
            } catch (e: ActivityNotFoundException) {
                model.onEvent(CarouselAction.CantChooseImage(e))
            }
            CarouselEffect.RequestPermissionStorage -> storagePermission.launchMultiplePermissionRequest()
            is CarouselEffect.ShowMessage -> showMessage(messageHostState, context, event.message)
            CarouselEffect.Back -> NavigateBackAction(navigator)()
            else -> Unit
        }
    }

    // Effects are collected only while the screen is at least started; each one runs in its own coroutine
    val lifecycleOwner = LocalLifecycleOwner.current
    // This scope lives as long as the composition, so launched handlers can outlast the collecting
    // effect while this screen stays composed.
    val scope = rememberCoroutineScope()
    // The constant key starts collection once; because each effect is launched separately, a slow
    // handler such as navigation doesn't hold back the next effect.
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        events.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { LifecycleLaunchCoroutine(scope, handleEffect)(it) }
    }
}
