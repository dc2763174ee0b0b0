package mvi

/**
 * Marks the events a screen sends to its view model.
 */
interface PopularEvent
