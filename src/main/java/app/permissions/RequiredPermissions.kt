package app.permissions

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * The gallery permissions of this API level; [onResult] gets whether all were granted.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberRequiredPermissionsState(onResult: (Boolean) -> Unit): MultiplePermissionsState =
    rememberMultiplePermissionsState(
        if (Build.VERSION.SDK_INT >= 33) listOf(Manifest.permission.READ_MEDIA_IMAGES)
        else listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
    ) { results -> onResult(results.values.all { it }) }
