package app.toolbar2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue

/** A toolbar whose height is its highest less the scroll offset, the offset kept within the height range. */
open class ToolbarStateImpl(heightRange: IntRange, offset: Float) : BaseToolbarState(heightRange) {
    private val maxOffset = (heightRange.last - heightRange.first).toFloat()
    private var scrollOffset by mutableFloatStateOf(offset)

    override fun getCurrentOffset(): Float = scrollOffset

    override fun setOffset(offset: Float) {
        scrollOffset = offset.coerceIn(0f, maxOffset)
    }
}
