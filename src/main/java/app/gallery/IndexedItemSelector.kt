/*
 * Looks up the item at an index and returns the callback's result; an out-of-range index throws.
 */
package app.gallery

class IndexedItemSelector(
    private val items: List<Any?>,
    callback: NullKeyMapper
) : Function1<Int, Any?> {

    private val callback: Function1<Any?, Any?> = callback

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return callback(item)
    }
}
