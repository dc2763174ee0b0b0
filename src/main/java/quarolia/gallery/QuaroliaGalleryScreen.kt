/*
 * Draws the gallery picker, turns user and system results into model dispatches, and carries out
 * the model's one-off screen events. Picker clicks, permission answers, camera results and native
 * gallery results all become PermissionEvent values sent through model.dispatch. The model answers
 * in two ways: model.state chooses what is drawn, and screenEvents feeds the effect below. That
 * effect turns each event into a permission request, the system picker, a snackbar or a
 * navActionHandle call. The launchers and permission states are created before that effect so its
 * handlers can use them.
 */
package quarolia.gallery

import android.Manifest
import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import app.browse.event.ContentEvent
import app.destinations.CameraDestination
import app.gallery.showGalleryPicker as GalleryPickerScreen
import kotlinx.coroutines.launch
import logging.Logger as LogHelper
import messages.showSnackbar
import app.permissions.rememberRequiredPermissionsState as rememberStoragePermissionState
import app.carousel.EntryPoint
import app.carousel.MediaSelection
import app.gallery2.GalleryAction
import revive.app.feature.quarolia.content.gallery.presentation.QuaroliaGalleryViewModel
import ui.event.GalleryEvent
import ui.event.PermissionEvent
import ui.event.ScreenEvent
import snackbar.SnackbarHost
import snackbar.SnackbarState
import store.dispatch
import store.screenEvents

/**
 * Opt-in covers accompanist's experimental permission API used by rememberPermissionState and
 * status.isGranted.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun QuaroliaGalleryScreen(
    navActionHandle: (ContentEvent) -> Unit,
    cameraResultRecipient: ResultRecipient<CameraDestination, Uri>,
    model: QuaroliaGalleryViewModel = viewModel()
) {
    // Remembered so the same state survives recomposition; SnackbarHost draws it and the
    // DisplaySettingsSnackbar handler fills it.
    val snackbarState = remember { SnackbarState() }

    // Camera permission state; the request is launched only on CloseClicked, and its answer
    // reaches the model tagged MediaSelection.Camera.
    val takePhotoPermission = rememberPermissionState(
        permission = Manifest.permission.CAMERA,
        onPermissionResult = { isGranted ->
            model.dispatch(
                PermissionEvent.OnPermissionResult(MediaSelection.Camera, isGranted)
            )
        }
    )
    // Storage permissions are requested on RefreshClicked and answered as MediaSelection.Storage.
    // Their first entry is handed to the picker, and allPermissionsGranted gates BackClicked.
    val getStoragePermission = rememberStoragePermissionState { isGranted ->
        model.dispatch(
            PermissionEvent.OnPermissionResult(MediaSelection.Storage, isGranted)
        )
    }

    // Only NavResult.Value carries a photo; a cancelled camera result dispatches nothing.
    cameraResultRecipient.onNavResult { uri ->
        if (uri is NavResult.Value) {
            model.dispatch(PermissionEvent.PhotoSelected(uri.value, EntryPoint.CAMERA))
        }
    }

    // GetContent yields a nullable Uri, null when the user leaves without choosing; it is
    // dispatched as it arrives.
    val nativeGallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
        model.dispatch(PermissionEvent.PhotoSelected(it, EntryPoint.NATIVE_GALLERY))
    }

    val context = LocalContext.current
    // Each new state emitted by the model recomposes the screen.
    val state by model.state.collectAsState()

    // The picker is drawn only while the state is DisplayContent; in any other state the box holds
    // just the snackbar host.
    Box(modifier = Modifier.fillMaxSize()) {
        (state as? GalleryEvent.DisplayContent)
            ?.let { data ->
                GalleryPickerScreen(
                    galleryPhotoUris = data.galleryPhotoUris,
                    recentPhotoUris = data.recentPhotoUris,
                    storagePermission = getStoragePermission.permissions[0],
                    onActionPerformed = { action ->
                        when (action) {
                            is GalleryAction.RecentPhotoClick -> model.dispatch(
                                PermissionEvent.PhotoSelected(action.uri, EntryPoint.RECENT_PHOTOS)
                            )

                            is GalleryAction.GalleryContentClick -> model.dispatch(
                                PermissionEvent.PhotoSelected(action.uri, EntryPoint.PHOTOS)
                            )

                            GalleryAction.GalleryClose -> model.dispatch(PermissionEvent.ResumeEvent)
                            GalleryAction.GalleryRefresh -> model.dispatch(PermissionEvent.PhotoPickerOpened)
                            // The camera grant is read at the moment of the click, not remembered
                            // from earlier.
                            GalleryAction.GalleryBack -> {
                                model.dispatch(
                                    PermissionEvent.TakePhotoClicked(
                                        takePhotoPermission.status.isGranted
                                    )
                                )
                            }
                        }
                    }
                )
            }

        // Placed after the picker so the snackbar draws on top of it, at the bottom center.
        SnackbarHost(snackbarState, Modifier.align(Alignment.BottomCenter))
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val screenEvents = model.screenEvents
    // Scope tied to this composition: handlers launched from it are cancelled when the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Events are collected only while the screen is at least STARTED; each one is handled in its own coroutine.
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        // The constant key starts this collector once when the screen enters composition;
        // recomposition does not restart it.
        screenEvents.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { event ->
                coroutineScope.launch {
                    when (event) {
                        ScreenEvent.BackClicked -> {
                            // Without every storage permission granted, BackClicked is dropped.
                            if (getStoragePermission.allPermissionsGranted)
                                model.dispatch(PermissionEvent.RequestPermission)
                        }

                        // The answer comes back through the callback given to
                        // rememberStoragePermissionState.
                        ScreenEvent.RefreshClicked -> getStoragePermission.launchMultiplePermissionRequest()
                        ScreenEvent.DoneClicked -> try {
                            // Opens the system content picker limited to images; its result
                            // arrives in the nativeGallery callback.
                            nativeGallery.launch("image/*")
                        } catch (e: ActivityNotFoundException) {
                            // With no app able to pick content, the failure is logged and the
                            // event ends there.
                            LogHelper.error(e)
                        }

                        // The answer comes back through the onPermissionResult callback of
                        // takePhotoPermission.
                        ScreenEvent.CloseClicked -> takePhotoPermission.launchPermissionRequest()

                        // Both events leave this screen through navActionHandle rather than
                        // through the model.
                        ScreenEvent.RetryClicked -> navActionHandle(ContentEvent.Refresh)
                        is ScreenEvent.DisplaySettingsSnackbar -> showSnackbar(snackbarState, context, event.text)
                        is ScreenEvent.ContentSelected -> navActionHandle(ContentEvent.SelectContent(event.uri))
                    }
                }
            }
    }
}
