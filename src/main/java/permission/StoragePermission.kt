package permission

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

/**
 * The permission to write a video to the gallery: asked for below Android 10; from Android 10 the
 * gallery takes the app's videos without it, so a request answers granted at once.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberStoragePermission(onResult: (Boolean) -> Unit): PermissionState {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        return rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE, onResult)
    }
    val callback = rememberUpdatedState(onResult)
    return remember { NotNeededPermission(callback) }
}

@OptIn(ExperimentalPermissionsApi::class)
private class NotNeededPermission(private val onResult: State<(Boolean) -> Unit>) : PermissionState {
    override val permission: String = Manifest.permission.WRITE_EXTERNAL_STORAGE
    override val status: PermissionStatus = PermissionStatus.Granted
    override fun launchPermissionRequest() = onResult.value(true)
}

/** The permission to read the gallery's photos at this API level. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberRequiredPermissionState(onPermissionResult: (Boolean) -> Unit): PermissionState = rememberPermissionState(
    if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE,
    onPermissionResult,
)
