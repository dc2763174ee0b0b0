/*
 * Links a collapsing toolbar to a lazy grid through nested scroll. Before the grid scrolls, each
 * drag first moves the toolbar's offset and reports what the toolbar took, so the grid gets only
 * the remainder. Scroll enabling is set each time from whether the grid sits at its very top.
 * After a downward fling, a decay animation launched in the given scope feeds its values back as
 * offset changes until the offset is zero again.
 */
package app.toolbar2

import androidx.compose.animation.core.FloatExponentialDecaySpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ToolbarScrollConnection(
    private val toolbarState: ToolbarState,
    private val gridState: LazyGridState,
    private val coroutineScope: CoroutineScope,
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // True only when the first item is visible and not scrolled at all.
        val atTopOfList = gridState.firstVisibleItemIndex == 0 && gridState.firstVisibleItemScrollOffset == 0
        toolbarState.setScrollEnabled(atTopOfList)
        val oldOffset = toolbarState.getCurrentOffset()
        // Upward drags carry negative y, so the offset grows: offset 0 and y = -30 ask for offset
        // 30, and if 30 is stored the method returns y = -30, the whole drag.
        toolbarState.setOffset(oldOffset - available.y)
        // What the toolbar took of the drag, its offset kept within range; the list gets the rest.
        return Offset(0f, oldOffset - toolbarState.getCurrentOffset())
    }

    /**
     * Scroll left over after the grid is not taken by the toolbar.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource) =
        Offset.Zero

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Only a positive remaining y velocity, a downward fling, starts the toolbar animation.
        if (available.y > 0f) {
            // Create an animation that will decay according to the available velocity.
            coroutineScope.launch {
                val toolbarHeight = toolbarState.height
                // The toolbar offset is always zero.
                toolbarState.getOffset()

                // Starting from the current height, each frame takes delta, the step from the
                // present height, off the offset, so a rising value shrinks the offset and grows
                // the toolbar.
                animateDecay(
                    initialValue = 0f + toolbarHeight,
                    initialVelocity = available.y,
                    animationSpec = FloatExponentialDecaySpec(),
                ) { value, _ ->
                    val atTopOfList =
                        gridState.firstVisibleItemIndex == 0 && gridState.firstVisibleItemScrollOffset == 0
                    toolbarState.setScrollEnabled(atTopOfList)
                    val currentHeight = toolbarState.height
                    toolbarState.getOffset()
                    val delta = value - (currentHeight + 0f)
                    toolbarState.setOffset(toolbarState.getCurrentOffset() - delta)

                    // Stop this animation once the offset is back at zero.
                    if (toolbarState.getCurrentOffset() == 0f) {
                        // Cancels the launched coroutine, which ends animateDecay early.
                        this@launch.cancel()
                    }
                }
            }
        }

        // Returns at once, while the animation still runs, and consumes none of the velocity.
        return Velocity.Zero
    }

    /**
     * The grid gets the whole fling velocity first.
     */
    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero
}
