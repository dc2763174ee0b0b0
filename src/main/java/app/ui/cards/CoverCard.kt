/*
 * Draws a fixed-size clip cover card: a clickable container holding a Box in which the cover image
 * is drawn first and the title over it, and a tap hands the same cover back to onClick.
 */
package app.ui.cards

import a1.k2_2
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.b1_2
import androidx.compose.ui.unit.dp
import b2.b_2
import c1.q6_2
import c1.v6_2
import clip.ClipInfo
import app.toolbar.a_2
import app.toolbar.o_2
import t0.r1_2
import theme.AppColors
import z0.f_2

/**
 * Width and height set both the Box size and the pixel size requested for the image, so changing
 * them changes both.
 */
val CardWidth = 160.dp

val CardHeight = 224.dp

@Composable
fun ShowCover(
    cover: ClipInfo.Cover,
    modifier: Modifier = Modifier,
    onClick: (ClipInfo.Cover) -> Unit
){

    val shape = f_2.b(32.dp)

    k2_2.e(
        onClick = { onClick(cover) },
        modifier = modifier,
        shape = shape
    ){
        Box(
            modifier = b_2.r(
                r1_2.k(Modifier, CardWidth, CardHeight),
                f_2.b(32.dp)
            )
        ){

            val density = b1_2.e_4.current

            // The image is requested at the card's size in pixels
            a_2.a(
                cover.image,
                size = o_2.g(
                    density.R(CardWidth).toInt(),
                    density.R(CardHeight).toInt()
                )
            )

            // Declared after the image inside the Box, so it draws on top of it, anchored at the
            // top center and shifted by the 24 dp top argument.
            q6_2.c(
                text = cover.title,
                style = v6_2.a_5.current.i,
                color = AppColors.contentColor,
                modifier = b_2.G(
                    r1_2.o(Modifier).align(Alignment.TopCenter),
                    top = 24.dp
                )
            )
        }
    }
}
