/*
 * Contract for turning an anchor rectangle into a tooltip-placement Modifier.
 */
package app.preview

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect

interface TooltipModifierFactory {
    fun createModifier(anchor: Rect): Modifier
}
