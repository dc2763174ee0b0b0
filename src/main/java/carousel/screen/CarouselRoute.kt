package carousel.screen

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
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
import androidx.lifecycle.viewmodel.compose.viewModel
import carousel.contract.CarouselAction
import carousel.contract.CarouselEffect
import carousel.model.PermissionType
import carousel.model.PhotoSource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import design.AppTheme
import destinations.CameraScreenDestination
import destinations.DetailsScreenDestination
import destinations.SubscriptionScreenDestination
import messages.showMessage
import navigation.Navigator
import permissions.rememberStoragePermission
import picture.Picture
import results.NavResult
import results.ResultRecipient
import revive.app.feature.carousel.presentation.CarouselViewModel
import subscription.SubscriptionResult
import theme.AppColors
import ui.MessageHostState

val largePadding = 40.dp
val smallPadding = 16.dp

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CarouselScreen(
    navigator: Navigator,
    cameraResultRecipient: ResultRecipient<CameraScreenDestination, Uri>,
    subscribeResultRecipient: ResultRecipient<SubscriptionScreenDestination, SubscriptionResult?>,
    model: CarouselViewModel = viewModel(),
) {
    val state = model.uiState.collectAsState()
    val messageHostState = remember { MessageHostState() }

    val cameraPermission = rememberPermissionState(
        android.Manifest.permission.CAMERA
    ) { granted -> model.onAction(CarouselAction.OnPermissionResult(PermissionType.Camera, granted)) }

    val storagePermission = rememberStoragePermission {
        model.onAction(CarouselAction.OnPermissionResult(PermissionType.Storage, it))
    }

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

    // A cancelled camera screen gives no Value, so no photo is reported.
    cameraResultRecipient.onNavResult { uri ->
        if (uri is NavResult.Value) {
            model.onAction(CarouselAction.PhotoSelected(Picture(uri.value, PhotoSource.CAMERA)))
        }
    }

    // The close is always reported; a cancelled screen or a null result counts as not subscribed.
    subscribeResultRecipient.onNavResult { result ->
        val data = (result as? NavResult.Value)?.value
        model.onAction(CarouselAction.SubscriptionScreenClose(data?.isSubscribed ?: false))
    }

    // Native image picker
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent())
    { uri: Uri? ->
        if (uri != null) {
            // A null uri means the picker was closed without a choice.
            model.onAction(CarouselAction.PhotoSelected(Picture(uri, PhotoSource.NATIVE_GALLERY)))
        }
    }

    val context = LocalContext.current
    val events = model.effects

    // Any value that is not a CarouselEffect makes the cast throw ClassCastException, and
    // CarouselEffect cases not listed here are ignored.
    val handleEffect: suspend (Any?) -> Unit = { value ->
        when (val event = value as CarouselEffect) {
            is CarouselEffect.CheckStoragePermission -> {
                // Only reports an already granted permission to the model; if storage is not
                // granted, this effect does nothing and does not ask.
                if (storagePermission.allPermissionsGranted) {
                    model.onAction(CarouselAction.OnPermissionResult(PermissionType.Storage, true))
                }
            }
            is CarouselEffect.OpenSubscription -> navigator.navigate(SubscriptionScreenDestination(event.source))
            is CarouselEffect.OpenDetails -> navigator.navigate(DetailsScreenDestination(event.args))
            CarouselEffect.OpenCamera -> navigator.navigate(CameraScreenDestination)
            // Only asks for the camera permission; the answer reaches the model through the
            // callback given to rememberPermissionState.
            CarouselEffect.LaunchCamera -> cameraPermission.launchPermissionRequest()
            // When no installed app can handle GetContent, launch throws
            // ActivityNotFoundException; it is passed to the model instead of crashing.
            CarouselEffect.LaunchLibrary -> try {
                galleryLauncher.launch("image/*")
            } catch (e: ActivityNotFoundException) {
                model.onAction(CarouselAction.CantChooseImage(e))
            }
            CarouselEffect.RequestPermissionStorage -> storagePermission.launchMultiplePermissionRequest()
            is CarouselEffect.ShowMessage -> showMessage(messageHostState, context, event.message)
            else -> Unit
        }
    }

    // Effects are collected only while the screen is at least started; each one runs in its own coroutine
    val lifecycleOwner = LocalLifecycleOwner.current
    // This scope is cancelled when CarouselScreen leaves composition, so launched effects never
    // outlive the screen.
    val scope = rememberCoroutineScope()
    // The constant key starts collection once and keeps it across recompositions.
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        // Collection pauses below STARTED and resumes when the screen is started again.
        events.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { LifecycleLaunchCoroutine(scope, handleEffect)(it) }
    }
}
