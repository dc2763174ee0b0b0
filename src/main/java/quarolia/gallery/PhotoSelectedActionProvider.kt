package quarolia.gallery

import android.net.Uri
import ui.event.ScreenEvent

/**
 * Wraps the URI in ContentSelected, which the screen forwards as ContentEvent.SelectContent.
 */
internal class PhotoSelectedActionProvider(private val uri: Uri) {
    operator fun invoke() = ScreenEvent.ContentSelected(uri)
}
