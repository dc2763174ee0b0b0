/*
 * Contract a toolbar exposes to scroll code: height, offset, collapse fraction and a
 * scroll-enabled switch.
 */
package app.toolbar2

import androidx.compose.runtime.Stable

@Stable
interface ToolbarState {

    fun getCollapsedFraction(): Float

    fun setScrollEnabled(enabled: Boolean)

    fun getCurrentOffset(): Float

    fun setOffset(offset: Float)

    val height: Float

    fun getOffset()

}
