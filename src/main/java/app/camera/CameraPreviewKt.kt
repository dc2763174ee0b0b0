/*
 * Hosts a CameraX PreviewView in Compose. On each update pass it builds a fresh Preview with the
 * given aspect ratio, attaches it to the view's surface provider and passes it to onUseCase, which
 * Camera uses to rebind.
 */
package app.camera

import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun CameraPreview(
    aspectRatio: Int,
    onUseCase: (UseCase) -> Unit,
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = PreviewViewFactory,
        modifier = modifier,
        update = { previewView ->
            val preview = Preview.Builder()
                .setTargetAspectRatio(aspectRatio)
                .build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            onUseCase(preview)
        }
    )
}
