package app.ui.background

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import app.preview.PreviewImageScope
import app.preview.TooltipContainer
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlin.math.min
import media.resolveUri
import transform.BlurTransformation

@Composable
fun BackgroundImage(
    contentUri: Uri,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Rebuilt for a new contentUri at the same call site.
    val imageRequest = remember(contentUri) {
        ImageRequest.Builder(context)
            .data(resolveUri(context, contentUri))
            .transformations(listOf(BlurTransformation(context, 20f)))
            .build()
    }

    AsyncImage(
        model = imageRequest,
        contentDescription = "background image",
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun BackgroundImageWithContent(
    modifier: Modifier = Modifier,
    backgroundUri: Uri,
    blurRadius: Float = 20f,
    content: @Composable BoxScope.() -> Unit
) {
    val context = LocalContext.current
    // Rebuilt when backgroundUri or blurRadius changes.
    val imageRequest = remember(backgroundUri, blurRadius) {
        ImageRequest.Builder(context)
            .data(resolveUri(context, backgroundUri))
            .transformations(listOf(BlurTransformation(context, blurRadius)))
            .build()
    }

    Box(modifier = modifier) {
        AsyncImage(
            model = imageRequest,
            contentDescription = "background image",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )

        // Box draws children in order, so content sits on top of the blurred image.
        content()
    }
}

/**
 * The photo at [uri] fitted into the space given, over a copy of itself blurred by [blurRadius] that
 * fills the rest. [content] draws over the photo; it gets the scale from photo pixels to screen pixels
 * and a [PreviewImageScope] that places tooltips above parts of the photo.
 */
@Composable
fun BackgroundImage(
    modifier: Modifier,
    uri: Uri,
    blurRadius: Float,
    content: @Composable (PreviewImageScope, Float) -> Unit,
) {
    val context = LocalContext.current
    // The photo in its own pixels, so that the scale maps the persons' boxes onto the screen.
    val request = remember(uri) {
        ImageRequest.Builder(context).data(resolveUri(context, uri)).size(coil.size.Size.ORIGINAL).build()
    }
    val painter = rememberAsyncImagePainter(request)
    BoxWithConstraints(modifier, contentAlignment = Alignment.Center) {
        val imageSize = painter.intrinsicSize
        if (imageSize.isSpecified && imageSize.width > 0f && imageSize.height > 0f) {
            val maxHeight = if (constraints.hasBoundedHeight) constraints.maxHeight.toFloat() else Float.MAX_VALUE
            val scale = min(constraints.maxWidth / imageSize.width, maxHeight / imageSize.height)
            val density = LocalDensity.current
            BackgroundImageWithContent(Modifier.matchParentSize(), uri, blurRadius) {}
            Box(with(density) { Modifier.size((imageSize.width * scale).toDp(), (imageSize.height * scale).toDp()) }) {
                Image(painter, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
                TooltipContainer { tooltips -> content(PreviewImageScope(tooltips), scale) }
            }
        }
    }
}
