package app.toolbar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.ui.VideoBackground

/** [content] over the video at [videoUrl], playing muted in a loop, darkened by [overlayAlpha]. */
@Composable
fun AnimatedBackgroundScreen(videoUrl: String, overlayAlpha: Float, content: @Composable BoxScope.() -> Unit) =
    VideoBackground(videoUrl, overlayAlpha, content)
