/*
 * Supplies DoneClicked, which makes the screen open the system image picker.
 */
package quarolia.gallery

import ui.event.ScreenEvent

internal val GalleryPickerActionProvider = { ScreenEvent.DoneClicked }
