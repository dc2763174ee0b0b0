package app.util

/** The subscription contract's name for the marker of one-shot effects a view model sends to its screen. */
typealias UiEffect = mvi.UiEvent
