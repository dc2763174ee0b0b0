package app.gallery

/**
 * Maps a grid index to callback(items[index]). An index outside items throws.
 */
class IndexedItemMapper2(
    private val items: List<Any?>,
    callback: IdentityPhotoMapper
) : Function1<Int, Any?> {
    private val callback: Function1<Any?, Any?> = callback

    override fun invoke(index: Int): Any? {
        return callback(items[index])
    }
}
