package imageprocessing.contract

import app.domain.result.ProcessingResult
import app.scene.AnimateScreenArguments

/** What the image processing screen shows: faces being looked for, the persons found, or a failure. */
sealed interface ImageProcessingUiState {
    object Loading : ImageProcessingUiState

    data class Content(val result: ProcessingResult, val isQuarolia: Boolean) : ImageProcessingUiState

    data class Failed(val error: Throwable) : ImageProcessingUiState
}

/** One-shot steps of the image processing screen. */
sealed interface ImageProcessingAction {
    data class OpenAnimate(
        val arguments: AnimateScreenArguments,
        val searchQuery: String?,
        val isOnboarding: Boolean,
    ) : ImageProcessingAction
}
