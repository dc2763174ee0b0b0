package mvi

/**
 * Marks the one-shot effects a view model sends to its screen.
 */
interface UiEvent
