/*
 * Navigation events for the UI: open a preview of an image, show an error dialog, or do nothing.
 */
package app.ui.intent

import mvi.UiEvent
import app.uri.ImageRef

sealed interface NavigationEvent : UiEvent {
    data class NavigateToPreviewScreen(val content: ImageRef) : NavigationEvent

    /**
     * All instances compare equal and share one hash code.
     */
    class ShowErrorDialog : NavigationEvent {
        override fun equals(other: Any?): Boolean = this === other || other is ShowErrorDialog

        override fun hashCode(): Int = ShowErrorDialog::class.hashCode()

        override fun toString(): String = "ShowErrorDialog(error=null)"
    }

    object NoOpNavigationEvent : NavigationEvent
}
