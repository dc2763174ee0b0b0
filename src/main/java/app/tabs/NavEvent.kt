/*
 * Two navigation events, back and home, both delivered as UI events.
 */
package app.tabs

import mvi.UiEvent

sealed interface NavEvent : UiEvent {
    object Back : NavEvent

    object Home : NavEvent
}
