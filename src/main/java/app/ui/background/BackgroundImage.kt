package app.ui.background

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import media.resolveUri
import transform.BlurTransformation

@Composable
fun BackgroundImage(
    contentUri: Uri,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // remember has no keys, so the request is built once; a new contentUri at the same call site
    // keeps the first image.
    val imageRequest = remember {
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
    // Built once as well: backgroundUri or blurRadius changes after first composition do not
    // rebuild it.
    val imageRequest = remember {
        ImageRequest.Builder(context)
            .data(resolveUri(context, backgroundUri))
            .transformations(listOf(BlurTransformation(context, blurRadius)))
            .build()
    }

    Box(modifier = modifier) {
        AsyncImage(
            model = imageRequest,
            contentDescription = "background image",
            modifier = modifier,
            contentScale = ContentScale.Crop
        )

        // Box draws children in order, so content sits on top of the blurred image.
        content()
    }
}
