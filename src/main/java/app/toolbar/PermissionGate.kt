/*
 * Chooses which composable content to show from the current status of a runtime permission:
 * granted content first, then rationale, then not-granted content. The second overload maps the
 * gallery picker's arguments onto the first.
 */
package app.toolbar

import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

@ExperimentalPermissionsApi
@Composable
fun PermissionGate(
    state: PermissionState,
    contentNotGranted: (@Composable () -> Unit)? = null,
    rationale: (@Composable () -> Unit)? = null,
    contentGranted: @Composable () -> Unit
) {
    when {
        state.status.isGranted -> {
            contentGranted()
        }

        state.status.shouldShowRationale -> {
            // Without a rationale the not-granted content stands in, and nothing shows if both are
            // null.
            if (null != rationale) rationale()
            else contentNotGranted?.invoke()
        }

        else -> {
            contentNotGranted?.invoke()
        }
    }
}

/** The gallery picker's form: [rationaleContent] shows while [storagePermission] is not granted. */
@ExperimentalPermissionsApi
@Composable
fun PermissionGate(storagePermission: PermissionState, onPermissionGranted: @Composable () -> Unit, rationaleContent: @Composable () -> Unit) =
    PermissionGate(storagePermission, rationaleContent, null, onPermissionGranted)
