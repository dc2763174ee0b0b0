package imageprocessing

import app.scene.PersonUiModel
import imageprocessing.contract.ImageProcessingUiState
import app.domain.result.ProcessingResult

class SearchStateUpdater(
    private val state: ImageProcessingUiState.Content,
    private val recentMotions: ProcessingResult,
    private val updatedMotions: List<PersonUiModel>
) : (ImageProcessingUiState) -> ImageProcessingUiState {
    /**
     * The setState argument is ignored; the output is the captured state with only its result
     * replaced.
     */
    override fun invoke(setState: ImageProcessingUiState): ImageProcessingUiState {

        return state
            .copy(    result =  recentMotions.withPersons(updatedMotions) )
    }
}
