/*
 * Composable function object that draws the Logo with a height and modifier fixed at construction.
 */
package app.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class SpacerContent(
    private val height: Dp,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Logo(height, modifier)
    }
}
