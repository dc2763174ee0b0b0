package app.gallery

import v0.d_2
import v0.x_2

internal class ItemKeyFromIntLambda(private val key: Int) : Function1<x_2, Any> {
  /**
   * Ignores the item, so every call gives an equal result from the captured key, widened to Long.
   */
  override fun invoke(
    item: x_2
  ) = d_2(key.toLong())
}
