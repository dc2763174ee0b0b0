/*
 * Events of the image processing screen: an empty click, continuing with a ProcessingResult, or
 * clicking a face's person.
 */
package app.domain.result

import app.scene.PersonUiModel

sealed interface ImageProcessingScreenEvent {
    object EmptyClick : ImageProcessingScreenEvent

    data class ContinueClick(
        val processingResult: ProcessingResult,
    ) : ImageProcessingScreenEvent

    data class FaceClick(
        val person: PersonUiModel,
    ) : ImageProcessingScreenEvent
}
