package app.preview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

/**
 * Marks a child of [TooltipContainer] as a tooltip placed above [anchor] (in the container's pixels).
 */
class TooltipModifier(val anchor: Rect) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@TooltipModifier
}
