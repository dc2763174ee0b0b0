/*
 * Shows a face picker for a processing result, flagged for multiple actors, overlap and quarolia
 * mode, or dismisses it.
 */
package app.ui.effect

import app.domain.result.ProcessingResult
import mvi.SearchStateEvent

sealed interface Picker : SearchStateEvent {
    object Dismiss : Picker

    data class DisplayFacePicker(
        val processingResult: ProcessingResult,
        val hasMultipleActors: Boolean,
        val isOverlapping: Boolean,
        val isQuarolia: Boolean
    ) : Picker
}
