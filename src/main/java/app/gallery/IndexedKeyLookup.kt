/*
 * Maps a grid index to the key keyProvider gives for that item.
 */
package app.gallery

internal class IndexedKeyLookup<T>(private val items: List<T>, private val keyProvider: (T) -> Any) : Function1<Any?, Any> {
  override fun invoke(p1: Any?) = keyProvider(items[(p1 as Number).toInt()])
}
