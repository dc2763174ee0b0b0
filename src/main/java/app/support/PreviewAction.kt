package app.support

import app.domain.result.ProcessingResult
import app.scene.PersonUiModel

/** What the user does on the photo with the found persons. */
sealed interface PreviewAction {
    object Back : PreviewAction
    data class SelectPerson(val person: PersonUiModel) : PreviewAction
    data class Continue(val processingResult: ProcessingResult) : PreviewAction
}
