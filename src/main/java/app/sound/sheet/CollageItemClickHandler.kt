package app.sound.sheet

import app.gallery.CollageItem
import screen.ScreenEvent

/** Maps a collage-item click into a collage placeholder clicked event. */
internal class CollageItemClickHandler(
    private val onEvent: (ScreenEvent) -> Unit,
) : (CollageItem) -> Unit {
    override fun invoke(collageItem: CollageItem) {
        // Only the item id is forwarded, and other fields are dropped.
        onEvent(ScreenEvent.CollagePlaceholderClicked(collageItem.id))
    }
}
