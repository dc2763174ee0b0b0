package mvi

/**
 * Marks the states a screen shows.
 */
interface StateEvent

typealias SearchStateEvent = StateEvent
