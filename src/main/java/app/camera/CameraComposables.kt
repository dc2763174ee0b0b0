/*
 * Two icon lambdas for the camera controls, each drawing a drawable resource inside a Material
 * Icon with a content description for accessibility.
 */
package app.camera

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import revive.app.R

internal val rotateCameraIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_refresh),
        contentDescription = "Rotate camera icon"
    )
}

internal val takePhotoIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_capture),
        contentDescription = "Take photo icon button"
    )
}
