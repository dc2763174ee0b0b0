/*
 * Declares the permission and photo-picking events: events that carry a result or flag are data
 * classes, and events that carry nothing are singleton objects.
 */
package ui.event

import android.net.Uri
import app.carousel.EntryPoint
import app.carousel.MediaSelection
import mvi.PopularEvent

sealed interface PermissionEvent : PopularEvent {
    data class TakePhotoClicked(val isPermissionGranted: Boolean) : PermissionEvent
    data class OnPermissionResult(val permission: MediaSelection, val isGranted: Boolean) : PermissionEvent
    /**
     * The uri is nullable, so handlers must cover a selection that yields no photo.
     */
    data class PhotoSelected(val uri: Uri?, val source: EntryPoint) : PermissionEvent

    object ResumeEvent : PermissionEvent
    object PhotoPickerOpened : PermissionEvent
    object RequestPermission : PermissionEvent
}
