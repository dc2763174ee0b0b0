package quarolia.gallery

import android.net.Uri
import ui.event.ScreenEvent

/**
 * Wraps the URI in DisplaySettingsSnackbar, which the screen forwards as ContentEvent.Selected.
 */
internal class PhotoSelectedActionProvider(private val uri: Uri) {
    operator fun invoke() = ScreenEvent.DisplaySettingsSnackbar(uri)
}
