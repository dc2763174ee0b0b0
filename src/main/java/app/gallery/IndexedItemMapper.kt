/*
 * Turns a grid position into the callback's value for the item at that index; an out-of-range
 * index throws.
 */
package app.gallery

class IndexedItemMapper(
    private val items: List<gallery.GalleryItemUiModel>,
    callback: IdentityPhotoMapper
) : Function1<Int, Any?> {
    private val callback: Function1<gallery.GalleryItemUiModel, Any?> = callback

    override fun invoke(index: Int): Any? {
        return callback(items[index])
    }
}
