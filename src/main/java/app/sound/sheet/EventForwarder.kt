package app.sound.sheet

import screen.ScreenEvent

/** Forwards a carousel event through the shared sheet event callback. */
internal class EventForwarder(
    private val onEvent: (ScreenEvent) -> Unit,
) : (ScreenEvent) -> Unit {
    override fun invoke(event: ScreenEvent) {
        // Passes the event through unchanged, with no filtering or mapping.
        onEvent(event)
    }
}
