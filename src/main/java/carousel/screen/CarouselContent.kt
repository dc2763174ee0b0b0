package carousel.screen

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.sound.sheet.ChangeSoundScreen
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import revive.app.feature.carousel.presentation.CarouselViewModel
import screen.ViewState

/** The gallery permission the device's Android version asks for. */
val STORAGE_PERMISSION = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

/**
 * The carousel's state on screen: its motions and photos through ChangeSoundScreen once they are
 * there, the route's messages over it. The route handles the navigation, so [navigator] goes unused.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun CarouselContent(
    state: State<ViewState>,
    model: CarouselViewModel,
    cameraPermission: PermissionState,
    storagePermission: MultiplePermissionsState,
    messageHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
) {
    Box(Modifier.fillMaxSize()) {
        when (val content = state.value) {
            ViewState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            is ViewState.Error -> Text(content.message, Modifier.align(Alignment.Center))
            is ViewState.DisplayContent ->
                ChangeSoundScreen(content, model.arguments, cameraPermission, storagePermission, model::onEvent)
        }
        SnackbarHost(messageHostState, Modifier.align(Alignment.BottomCenter))
    }
}
