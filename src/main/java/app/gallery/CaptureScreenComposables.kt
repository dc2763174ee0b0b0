/*
 * Holds shared composable lambdas for the capture screen, each built once with
 * composableLambdaInstance from the single instance of a nested class. Every nested class
 * implements a composable function type and keeps one instance in its companion object, so callers
 * reuse the same lambda object instead of creating a new one on each recomposition. The fixed
 * integer keys let the runtime tell these lambdas apart and must stay distinct.
 */
package app.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import revive.app.R

object CaptureScreenComposables {
    /**
     * Grid-item slot that shows GalleryBackdrop when there are no items to list.
     */
    val itemPlaceholderLambda = composableLambdaInstance(1959488305, false, EmptyListPlaceholder.instance)
    /**
     * Grid-item slot that shows GalleryLoadingIndicator while content is loading.
     */
    val loadingLambda = composableLambdaInstance(-1467373869, false, ProgressPlaceholder.instance)
    /**
     * Plain slot that draws the 48dp photo icon used as the capture button.
     */
    val captureButtonLambda = composableLambdaInstance(-1186136476, false, CaptureButtonContent.instance)
    val emptyLambda = composableLambdaInstance(1511299168, false, EmptyContent.instance)

    class EmptyListPlaceholder : @Composable (LazyGridItemScope) -> Unit {
        @Composable
        override fun invoke(scope: LazyGridItemScope) {
            GalleryBackdrop()
        }

        companion object {
            val instance: EmptyListPlaceholder = EmptyListPlaceholder()
        }
    }

    class ProgressPlaceholder : @Composable (LazyGridItemScope) -> Unit {
        @Composable
        override fun invoke(scope: LazyGridItemScope) {
            GalleryLoadingIndicator()
        }

        companion object {
            val instance: ProgressPlaceholder = ProgressPlaceholder()
        }
    }

    class CaptureButtonContent : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Image(
                painter = painterResource(R.drawable.ic_photo),
                contentDescription = "Photo capture button",
                modifier = Modifier
                    .wrapContentSize()
                    .size(48.dp)
            )
        }

        companion object {
            val instance: CaptureButtonContent = CaptureButtonContent()
        }
    }

    /**
     * Draws nothing, for slots that require a lambda but should stay empty.
     */
    class EmptyContent : @Composable () -> Unit {
        @Composable
        override fun invoke() {
        }

        companion object {
            val instance: EmptyContent = EmptyContent()
        }
    }
}
