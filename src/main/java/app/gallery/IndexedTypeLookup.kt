/*
 * Maps a grid index to typeProvider's content type for that item.
 */
package app.gallery

internal class IndexedTypeLookup(private val items: List<Any?>, private val typeProvider: (Any?) -> Any?) : Function1<Any?, Any?> {
  override fun invoke(
    p1: Any?
  ) = typeProvider(items[(p1 as Number).toInt()])
}
