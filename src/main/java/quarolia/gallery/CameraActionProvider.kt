package quarolia.gallery

import ui.event.ScreenEvent

/**
 * Yields RetryClicked, which the screen turns into ContentEvent.Refresh (the camera).
 */
internal val CameraActionProvider = { ScreenEvent.RetryClicked }
