/*
 * Supplies BackClicked, which the screen turns into RequestPermission when storage is granted.
 */
package quarolia.gallery

import ui.event.ScreenEvent

internal val InitialStateProvider = { ScreenEvent.BackClicked }
