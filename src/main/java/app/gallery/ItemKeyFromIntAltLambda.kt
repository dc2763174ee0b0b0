package app.gallery

import v0.d_2
import v0.x_2

internal class ItemKeyFromIntAltLambda(private val key: Int) : Function1<x_2, Any> {
  /**
   * Has the same body as ItemKeyFromIntLambda: the item is ignored and only the captured key
   * counts.
   */
  override fun invoke(
    item: x_2
  ) = d_2(key.toLong())
}
