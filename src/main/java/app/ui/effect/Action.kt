/*
 * Lists the user actions a screen can send as PopularEvent values: cancel, retry, continue with a
 * processing result, add or combine images, choose a person, and report whether the user
 * subscribed.
 */
package app.ui.effect

import android.net.Uri
import app.domain.result.ProcessingResult
import app.scene.PersonUiModel
import mvi.PopularEvent
import app.uri.ImageRef

sealed interface Action : PopularEvent {
    object Cancel : Action
    object Retry : Action
    data class Continue(val processingResult: ProcessingResult) : Action
    data class CombineImageContent(val imageUris: List<Uri>) : Action
    data class AddImageContent(val content: ImageRef) : Action
    data class SelectPerson(val person: PersonUiModel) : Action
    data class OnSubscriptionResult(val didUserSubscribe: Boolean) : Action
}
