/*
 * Declares screen UI events: a snackbar with styled text, a selected content URI, and singleton
 * click events that take no arguments.
 */
package ui.event

import android.net.Uri
import androidx.compose.ui.text.AnnotatedString
import mvi.UiEvent

sealed interface ScreenEvent : UiEvent {
    data class DisplaySettingsSnackbar(val text: AnnotatedString) : ScreenEvent
    data class ContentSelected(val uri: Uri) : ScreenEvent

    object BackClicked : ScreenEvent
    object CloseClicked : ScreenEvent
    object RefreshClicked : ScreenEvent
    object RetryClicked : ScreenEvent
    object DoneClicked : ScreenEvent
}
