/*
 * Base for toolbar states that derives height and collapse fraction from a checked height range
 * and the subclass's current offset.
 */
package app.toolbar2

import androidx.compose.runtime.Stable

@Stable
abstract class ToolbarStateBase(
    heightRange: IntRange,
) : ToolbarState {

    private val minHeight: Int
    private val maxHeight: Int
    private val heightSpan: Int

    private var scrollEnabled = true

    init {
        // Rejects negative minima and reversed ranges such as 200..56 at construction.
        require(heightRange.first >= 0 && heightRange.last >= heightRange.first) {
            "The lowest height value must be >= 0 and the highest height value must " +
                    "be >= the lowest value."
        }

        minHeight = heightRange.first
        maxHeight = heightRange.last
        heightSpan = maxHeight - minHeight
    }

    /**
     * Float division because height is Float: range 56..200 at height 156 gives 1 - 44/144 ≈ 0.69,
     * full height gives 1 and minimum gives 0.
     */
    final override fun getCollapsedFraction(): Float = 1 - (maxHeight - height) / heightSpan

    final override fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * The offset is taken off the max height, then clamped: range 56..200 with offset 300 gives
     * -100, raised to 56.
     */
    final override val height: Float
        get() = (maxHeight - getCurrentOffset())
            .coerceIn(minHeight.toFloat(), maxHeight.toFloat())
}
