package app.gallery

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemKeyFromIntLambda(private val key: Int) : Function1<LazyGridItemSpanScope, Any> {
  /**
   * Ignores the item, so every call gives an equal span from the captured key.
   */
  override fun invoke(
    item: LazyGridItemSpanScope
  ) = GridItemSpan(key)
}
