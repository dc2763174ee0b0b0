/*
 * Builds a lazy-grid cell that draws a placeholder CarouselDivider; padding comes before size, so
 * with 4dp spacing and 100dp itemSize the cell takes 108dp.
 */
package app.gallery

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

fun CarouselEmptyItem(
    spacing: Dp,
    itemSize: Dp
): @Composable LazyGridItemScope.() -> Unit = {
    CarouselDivider(Modifier.padding(spacing).size(itemSize))
}
