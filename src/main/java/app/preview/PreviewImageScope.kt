package app.preview

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect

/**
 * What the photo lends the items drawn over it: a tooltip placed above a rectangle of the photo.
 */
class PreviewImageScope(private val tooltips: TooltipModifierFactory) {
    fun anchoredTo(anchor: Rect): Modifier = tooltips.createModifier(anchor)
}
