/*
 * Lays out a full-size container where ordinary children stack at the top-left and tooltip
 * children sit above an anchor rectangle. Content receives one remembered factory whose modifiers
 * carry the anchor. The measure policy splits measured children by whether their parent data is a
 * TooltipModifier and reads the anchor from it. Anchor coordinates are used directly as pixel
 * positions in this layout.
 */
package app.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun TooltipContainer(content: @Composable (TooltipModifierFactory) -> Unit) {
    // Remembered so content gets the same factory instance across recompositions.
    val tooltipModifierFactory = remember { DefaultTooltipModifierFactory() }
    val density = LocalDensity.current
    // Gap in pixels between a tooltip's bottom and its anchor's top; at density 2 this is 32.
    val offsetPx = with(density) { 16.dp.toPx() }
    
    val measurePolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints,
        ): MeasureResult {
            // Every child, tooltip or not, is measured against the container's own constraints.
            val placeables = measurables.map { it.measure(constraints) }
            // Tooltips land in first and all other children in second, each keeping its original
            // order.
            val regularModifiers = placeables.partition { it.parentData is TooltipModifier }
            
            return layout(
                constraints.maxWidth,
                constraints.maxHeight,
            ) {
                for (placeable in regularModifiers.second) {
                    placeable.place(0, 0)
                }
                // Tooltips are centered above their anchor and kept within the horizontal bounds.
                for (tooltip in regularModifiers.first) {
                    val tooltipModifier = tooltip.parentData as TooltipModifier
                    val anchor = tooltipModifier.anchor
                    val anchorWidth = anchor.right - anchor.left
                    val anchorCenterX = anchor.left + anchorWidth / 2f
                    val anchorTopY = anchor.top
                    
                    var caretCenterX = Offset(anchorCenterX, anchorTopY).x
                    val x = caretCenterX - tooltip.width / 2
                    // Example: an anchor spanning 0..40 has centre 20, so an 80-wide tooltip would
                    // start at -20 and is moved to 0; from here caretCenterX holds the left edge.
                    caretCenterX = if (x < 0f) {
                        0f
                    } else {
                        x
                    }
                    val maxWidth = constraints.maxWidth
                    val xRightEdge = caretCenterX + tooltip.width
                    // This check runs after the left clamp, so it decides the position when a
                    // tooltip is wider than the layout.
                    if (xRightEdge > maxWidth) {
                        caretCenterX = (maxWidth - tooltip.width).toFloat()
                    }
                    
                    val xOffset = caretCenterX
                    // Example: anchor top 500, gap 32 and height 60 give y = 408.
                    val yOffset = anchor.top - offsetPx - tooltip.height
                    
                    tooltip.place(xOffset.roundToInt(), yOffset.roundToInt())
                }
            }
        }
    }
    
    Layout(
        content = {
            content(tooltipModifierFactory)
        },
        measurePolicy = measurePolicy,
    )
}
