/*
 * Graphics-layer block that copies the current value of a float state into the layer's alpha.
 */
package app.category.screen

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsAlphaLayer(
    private val alphaState: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = alphaState.value
    }
}
