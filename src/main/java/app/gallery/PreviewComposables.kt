/*
 * Keeps two composable lambdas for the preview screen, each built once with
 * composableLambdaInstance from the single companion instance of a nested class, so every use
 * shares the same object. The fixed integer keys identify the lambdas to the runtime and must not
 * clash with one another.
 */
package app.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import revive.app.R

object PreviewComposables {
    val blankLambda = composableLambdaInstance(-1832271250, false, BlankContent.instance)
    /**
     * Draws the photo icon at 48dp, the same drawable and size as the capture button elsewhere.
     */
    val takePhotoIconLambda = composableLambdaInstance(-234739598, false, TakePhotoIconContent.instance)

    /**
     * Has an empty body, for slots that need a lambda but should show nothing.
     */
    class BlankContent : @Composable () -> Unit {
        @Composable
        override fun invoke() {
        }

        companion object {
            val instance: BlankContent = BlankContent()
        }
    }

    class TakePhotoIconContent : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Image(
                painter = painterResource(R.drawable.ic_photo),
                contentDescription = "Take photo icon",
                modifier = Modifier
                    .wrapContentSize()
                    .size(48.dp)
            )
        }

        companion object {
            val instance = TakePhotoIconContent()
        }
    }
}
