/*
 * Shows the permission rationale that StoragePermissionPrompt places in the carousel instead of
 * the photos. The wrapper builds a PermissionRationaleContent and invokes it straight away. That
 * call renders PermissionPrompt.showCameraPermission with the rationale text. It sends
 * TakePhotoClick or Save through onEvent, and it offsets the prompt by the carousel height like
 * the grid.
 */
package app.sound.sheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.toolbar.PermissionPrompt
import app.toolbar2.ToolbarState
import app.toolbar2.offset
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import revive.app.R
import screen.ScreenEvent

/** Renders the permission rationale overlay with a take-photo action. */
@OptIn(ExperimentalPermissionsApi::class)
private class PermissionRationaleContent(
    private val permissionState: PermissionState,
    private val onEvent: (ScreenEvent) -> Unit,
    private val carouselState: ToolbarState,
) {
    /**
     * Rebuilt on every call of StoragePermissionPrompt, so it holds no state of its own.
     */
    @Composable
    operator fun invoke() {
        // Resolved during composition, so the text follows the current configuration's resources.
        val rationaleText = stringResource(R.string.text_gallery_permissions_rationale)
        // The padding comes before fillMaxWidth, so the prompt fills the width left inside the
        // insets. For example, a 360 dp wide parent leaves 276 dp.
        val permissionModifier = Modifier
            .padding(horizontal = 42.dp, vertical = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()

        // Take-photo reports whether the camera permission is granted right now, while
        // grant-access only sends Save.
        PermissionPrompt.showCameraPermission(
            text = rationaleText,
            onTakePhotoClick = {
                onEvent(
                    ScreenEvent.TakePhotoClick(
                        permissionState.status == PermissionStatus.Granted,
                    ),
                )
            },
            onGrantAccessClick = { onEvent(ScreenEvent.Save) },
            modifier = permissionModifier.graphicsLayer {
                carouselState.offset
                // Uses the same translation as the photo grid, so the prompt sits just below the
                // carousel header.
                translationY = carouselState.height
            },
        )
    }
}

/** What the carousel shows in place of the photos while the storage permission is not granted. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun StoragePermissionPrompt(cameraPermission: PermissionState, toolbarState: ToolbarState, onEvent: (ScreenEvent) -> Unit) =
    PermissionRationaleContent(cameraPermission, onEvent, toolbarState)()
