/*
 * Gives a fixed grid span of key cells, ignoring the span scope passed in.
 */
package app.gallery

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemKeyFromIntAltLambda(private val key: Int) : Function1<LazyGridItemSpanScope, Any> {
  override fun invoke(
    item: LazyGridItemSpanScope
  ) = GridItemSpan(key)
}
