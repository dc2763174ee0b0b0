package app.toolbar

import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/** [PermissionGate] over several permissions: the content once all are granted, otherwise [contentNotGranted]. */
@ExperimentalPermissionsApi
@Composable
fun PermissionGate(
    state: MultiplePermissionsState,
    contentNotGranted: (@Composable () -> Unit)? = null,
    contentGranted: @Composable () -> Unit
) {
    if (state.allPermissionsGranted) contentGranted() else contentNotGranted?.invoke()
}
