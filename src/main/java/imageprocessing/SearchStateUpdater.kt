/*
 * Builds the next picker state from the state given at construction, replacing its processing
 * result with one that carries the updated persons.
 */
package imageprocessing

import app.scene.PersonUiModel
import app.ui.effect.Picker
import app.domain.result.ProcessingResult

class SearchStateUpdater(
    private val state: Picker.DisplayFacePicker,
    private val recentMotions: ProcessingResult,
    private val updatedMotions: List<PersonUiModel>
) : (Picker) -> Picker {
    override fun invoke(setState: Picker): Picker {

        return state
            .copy(    processingResult =  recentMotions.withPersons(updatedMotions) )
    }
}
