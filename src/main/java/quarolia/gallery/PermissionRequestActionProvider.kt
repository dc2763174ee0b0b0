/*
 * Supplies RefreshClicked, which makes the screen launch the storage permission request.
 */
package quarolia.gallery

import ui.event.ScreenEvent

internal val PermissionRequestActionProvider = { ScreenEvent.RefreshClicked }
