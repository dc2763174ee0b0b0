package handlers

import app.domain.result.ProcessingResult
import app.motion.AnimatedContent
import app.scene.CircularAnimateArguments
import app.scene.SavedClipArguments
import contract.AnimateAction
import contract.AnimateEvent
import contract.AnimateViewState
import effect.Effect
import java.io.File
import kotlinx.coroutines.CoroutineScope
import revive.app.feature.animate.presentation.AnimateViewModel
import revive.app.feature.core.data.model.error.ReviveError

/**
 * The animate screen's start: a fresh processing result (left in the cache by the image
 * processing screen) is animated; a saved clip is shown as a preview. The motion joins the
 * recently viewed ones.
 */
fun StartCoroutine(model: AnimateViewModel, unused: Any?): suspend CoroutineScope.() -> Unit = {
    when (val arguments = model.navArgs().arguments) {
        is CircularAnimateArguments -> {
            val result = model.processingResultsCache[arguments.resultId]
            if (result == null) {
                model.onAction { AnimateAction.ShowError(ReviveError.GeneralError(cause = IllegalStateException("no processing result ${arguments.resultId}"))) }
            } else {
                model.handleEvent(AnimateEvent.Animate(arguments.effectType ?: Effect.UNSPECIFIED, result))
            }
        }
        is SavedClipArguments -> {
            val clip = arguments.savedClip
            val result = ProcessingResult(clip.id.toString(), clip.width, clip.height, clip.videoUrl, emptyList(), false)
            val content = AnimatedContent(File(clip.videoUrl), result, 0, false, clip.isMuted)
            model.setState { AnimateViewState.Preview(content, clip.id, clip.motion) }
        }
    }
    runCatching { model.recentlyViewedMotionRepository.addToRecentlyViewed(model.getMotion()) }
}
