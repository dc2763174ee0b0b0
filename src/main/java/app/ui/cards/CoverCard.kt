/*
 * Draws a fixed-size clip cover card: a clickable container holding a Box in which the cover image
 * is drawn first and the title over it, and a tap hands the same cover back to onClick.
 */
package app.ui.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import clip.ClipInfo
import theme.AppColors

/**
 * Width and height set both the Box size and the pixel size requested for the image, so changing
 * them changes both.
 */
val CardWidth = 160.dp

val CardHeight = 224.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowCover(
    cover: ClipInfo.Cover,
    modifier: Modifier = Modifier,
    onClick: (ClipInfo.Cover) -> Unit
){

    val shape = RoundedCornerShape(32.dp)

    Card(
        onClick = { onClick(cover) },
        modifier = modifier,
        shape = shape
    ){
        Box(
            modifier = Modifier.size(CardWidth, CardHeight).clip(
                RoundedCornerShape(32.dp)
            )
        ){

            val density = LocalDensity.current

            // The image is requested at the card's size in pixels
            AsyncImage(
                ImageRequest.Builder(LocalContext.current).data(cover.image).size(
                    with(density) { CardWidth.toPx() }.toInt(),
                    with(density) { CardHeight.toPx() }.toInt()
                ).build(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop
            )

            // Declared after the image inside the Box, so it draws on top of it, anchored at the
            // top center and shifted by the 24 dp top argument.
            Text(
                text = cover.title,
                style = MaterialTheme.typography.body1,
                color = AppColors.contentColor,
                modifier = Modifier.wrapContentSize().align(Alignment.TopCenter).padding(
                    top = 24.dp
                )
            )
        }
    }
}
