package app.sound.sheet

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.toolbar2.ToolbarState
import app.toolbar2.collapsedFraction

/** Slides the layer in sync with the carousel state fraction. */
internal class SlideInLayerBlock(
    private val slideDistance: Float,
    private val carouselState: ToolbarState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        // Fraction 1 gives 0 and fraction 0 gives -slideDistance. With 200f and 0.25, the
        // translation is -150.
        layer.translationY = -(1f - carouselState.collapsedFraction) * slideDistance
    }
}
