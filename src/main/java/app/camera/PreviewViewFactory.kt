/*
 * Creates the PreviewView that CameraPreview hosts. It fills its parent and scales the camera feed
 * to cover the view, cropping the overflow around the center.
 */
package app.camera

import android.content.Context
import android.view.ViewGroup
import androidx.camera.view.PreviewView

internal val PreviewViewFactory = { context: Context ->
    PreviewView(context).apply {
        this.scaleType = PreviewView.ScaleType.FILL_CENTER
        layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
    }
}
