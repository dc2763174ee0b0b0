package quarolia.gallery

import ui.event.ScreenEvent

/**
 * Yields ContentSelected, which the screen turns into ContentEvent.Close.
 */
internal val CloseActionProvider = { ScreenEvent.ContentSelected }
