package app.toolbar

import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.a_2

@ExperimentalPermissionsApi
@Composable
fun PermissionGate(
    state: a_2,
    contentNotGranted: (@Composable () -> Unit)? = null,
    rationale: (@Composable () -> Unit)? = null,
    contentGranted: @Composable () -> Unit
) {
    // Branches are checked in order, so a() wins over c(). Without rationale, contentNotGranted
    // shows; with both null, nothing is drawn.
    when {
        state.a() -> {
            contentGranted()
        }

        state.c() -> {
            if (null != rationale) rationale()
            else contentNotGranted?.invoke()
        }

        else -> {
            contentNotGranted?.invoke()
        }
    }
}
