/*
 * Builds a fresh ToolbarStateImpl for the stored height range on each call.
 */
package app.toolbar2

class ToolbarStateFactory(private val heightRange: IntRange) : () -> ToolbarState {
    override fun invoke() = ToolbarStateImpl(heightRange, 0f)
}
