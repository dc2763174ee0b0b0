package app.camera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import revive.app.R

/**
 * Close at the top; at the bottom, rotate and take while nothing is captured, and retake and use
 * once a photo is.
 */
@Composable
fun CameraControls(
    state: CaptureState,
    onClose: () -> Unit,
    onTakePhoto: () -> Unit,
    onRotate: () -> Unit,
    onRetake: () -> Unit,
    onConfirm: () -> Unit
) {
    Box(Modifier.fillMaxSize().padding(16.dp)) {
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopStart)) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.text_close))
        }
        Row(
            Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            when (state) {
                CaptureState.Idle -> {
                    IconButton(onClick = onRotate, content = rotateCameraIcon)
                    IconButton(onClick = onTakePhoto, content = takePhotoIcon)
                }
                CaptureState.Capturing -> CircularProgressIndicator()
                is CaptureState.Captured -> {
                    TextButton(onClick = onRetake) { Text(stringResource(R.string.text_retake)) }
                    TextButton(onClick = onConfirm) { Text(stringResource(R.string.text_use_photo)) }
                }
            }
        }
    }
}
