/*
 * The factory TooltipContainer remembers and hands to its content; each call wraps the anchor in a
 * new TooltipModifier.
 */
package app.preview

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect

class DefaultTooltipModifierFactory : TooltipModifierFactory {
    override fun createModifier(anchor: Rect): Modifier {
        return TooltipModifier(anchor)
    }
}
