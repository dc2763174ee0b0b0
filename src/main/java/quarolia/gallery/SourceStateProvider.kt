package quarolia.gallery

import app.carousel.MediaSelection
import ui.event.ScreenEvent

/**
 * Builds a DisplaySettingsSnackbar event with the message of the given media source, which the screen shows
 * as a snackbar.
 */
internal class SourceStateProvider(
    private val source: MediaSelection
) {
    operator fun invoke() = ScreenEvent.DisplaySettingsSnackbar(source.message)
}
