package quarolia

import app.animate.screen.RecordState
import app.motion.AnimatedContent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import processing.ProcessingResult
import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import shareaction.SaveShareAction
import shareaction.SystemShareAction

/**
 * Gives the uploaded voice at [audioUrl] to the photo [voice] and shows the result; when the render
 * fails, the recorder comes back.
 */
class ProcessAudioCollector(
    private val viewModel: RevoiceViewModel,
    private val voice: ProcessingResult,
    private val audioUrl: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val content = try {
            AnimatedContent(viewModel.interactor.revoice(voice, audioUrl), voice, voice.persons.size, !viewModel.billing.isPremium())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "can't give the voice to ${voice.id}")
            viewModel.setState { it.resolve() ?: it }
            return
        }
        viewModel.setState { state ->
            RecordState.DisplayResult(content, listOf(SaveShareAction(), SystemShareAction()), false, false, state.hasRecordPermission, state)
        }
    }
}
