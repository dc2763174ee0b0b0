/*
 * Camera screen that shows a live preview, lets the user take, retake or confirm a photo, and
 * returns the photo's file Uri to the previous destination. Capture progress lives in a saveable
 * CaptureState, so a captured file survives recreation. The chosen camera and the preview use case
 * live in plain remembered state. A LaunchedEffect keyed on those two values unbinds, then binds
 * preview and ImageCapture to the lifecycle. A failed bind shows a dialog that closes the screen.
 */
package app.camera

import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import com.ramcosta.composedestinations.result.ResultBackNavigator
import components.ContentWrapper
import components.MessageDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import timber.log.Timber
import revive.app.R

@Composable
fun Camera(
    navigator: ResultBackNavigator<Uri>,
    modifier: Modifier = Modifier
) {
    // Saved by ImageStateSaver and rebuilt by ImageStateRestorer. Only Captured keeps its file, so
    // Capturing comes back as Idle after restoration.
    val captureState = rememberSaveable(
        saver = mapSaver(
            save = ImageStateSaver,
            restore = ImageStateRestorer
        ),
        init = CaptureStateProvider(CaptureState.Idle)
    )

    // Starts on the front camera. The toggle callback flips it, and each change rekeys the bind
    // effect below.
    val cameraSelector = remember { mutableStateOf(CameraSelector.DEFAULT_FRONT_CAMERA) }
    // Holds this initial Preview until CameraPreview reports the one it built. Each report rekeys
    // the bind effect.
    val previewUseCase = remember { mutableStateOf<UseCase>(Preview.Builder().build()) }

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Screen size in pixels
    val size = with(density) {
        // remember has no keys here, so the size is computed once when this composable enters
        // composition.
        remember {
            Size(
                width = configuration.screenWidthDp.dp.toPx(),
                height = configuration.screenHeightDp.dp.toPx()
            )
        }
    }

    // Built once and reused by every bind, so its target aspect ratio comes from the size computed
    // at first composition.
    val imageCapture = remember {
        ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(aspectRatio(size))
            .build()
    }

    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // Runs on the composition's coroutine scope, so leaving the screen cancels a capture still in
    // progress.
    val onTakePhoto: () -> Unit = {
        scope.launch {
            try {
                // Set before the suspending call, so the controls receive Capturing while the
                // capture runs.
                captureState.value = CaptureState.Capturing
                // The boolean tells takePhoto whether the front camera is the active one.
                val imageFile = imageCapture.takePhoto(
                    ContextCompat.getMainExecutor(context),
                    cameraSelector.value == CameraSelector.DEFAULT_FRONT_CAMERA
                )
                captureState.value = CaptureState.Captured(imageFile)
            } catch(e: Throwable) {
                // Catches every Throwable, so a failed capture is reported and logged here and
                // never propagates out of the launched coroutine.
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e, "error during taking photos")
                // Back to the shutter, so the user can try again.
                captureState.value = CaptureState.Idle
            }
        }
    }

    val showCameraError = remember { mutableStateOf(false) }

    ContentWrapper {
        Box(modifier = modifier) {
            CameraPreview(
                aspectRatio(size),
                onUseCase = { useCase ->
                    previewUseCase.value = useCase
                },
                modifier = Modifier.fillMaxSize()
            )
            // The positional callbacks are, in order: close without a result, take photo, toggle
            // camera, retake (back to Idle) and confirm.
            CameraControls(
                captureState.value,
                {
                    navigator.navigateBack()
                },
                onTakePhoto,
                {
                    cameraSelector.value =
                        if (cameraSelector.value == CameraSelector.DEFAULT_FRONT_CAMERA) {
                            CameraSelector.DEFAULT_BACK_CAMERA
                        } else {
                            CameraSelector.DEFAULT_FRONT_CAMERA
                        }
                },
                {
                    captureState.value = CaptureState.Idle
                },
                {
                    val state = captureState.value
                    // Confirm does nothing unless a photo exists. The file is returned as a
                    // file-scheme Uri built from its path.
                    if (state is CaptureState.Captured) {
                        navigator.navigateBack(Uri.fromFile(state.imageFile))
                    }
                }
            )
        }

        // Rebinds the camera whenever the preview use case or the selected camera changes
        LaunchedEffect(previewUseCase.value, cameraSelector.value) {
            // Suspends until the provider future completes.
            val cameraProvider = ProcessCameraProvider.getInstance(context).await()
            try {
                // Unbinding first detaches the use cases from the previous camera before they are
                // bound with the new selector.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector.value,
                    previewUseCase.value,
                    imageCapture
                )
            } catch (e: Exception) {
                // Any bind failure, such as a device without the selected camera, shows the dialog
                // instead of crashing.
                showCameraError.value = true
            }
        }

        if (showCameraError.value) {
            // Confirming clears the flag and leaves the screen without a result.
            MessageDialog(
                title = stringResource(R.string.title_camera_error),
                body = stringResource(R.string.body_camera_error),
                confirmText = stringResource(R.string.text_got_it),
                onConfirm = {
                    showCameraError.value = false
                    navigator.navigateBack()
                }
            )
        }
    }
}
