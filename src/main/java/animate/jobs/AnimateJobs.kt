package animate.jobs

import analytics.ErrorReporter
import analytics.logAnimateClick
import analytics2.CategoryAnalyticProperty
import analytics2.MotionAnalyticProperty
import app.domain.result.ProcessingResult
import app.motion.AnimatedContent
import app.scene.ActorOrder
import contract.AnimateAction
import contract.AnimateViewState
import effect.Effect
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import revive.app.feature.animate.presentation.AnimateViewModel
import revive.app.feature.animate.presentation.getCategory
import revive.app.feature.core.data.model.error.ReviveError
import shareaction.ShareAction
import revive.app.R
import uitext.UiText

// The animate view model's jobs, each a coroutine body it launches.

/** Renders the selected persons with the motion: Processing, then the Result (or an error). */
fun AnimateCoroutine(model: AnimateViewModel, processingResult: ProcessingResult, effect: Effect, unused: Any?): suspend CoroutineScope.() -> Unit = {
    val wasPremium = model.billingRepository.isPremium()
    model.setState { AnimateViewState.Processing(processingResult, wasPremium) }
    val found = processingResult.persons.size
    val selected = processingResult.persons.count { it.actorOrder is ActorOrder.Selected }
    val startTime = System.currentTimeMillis()
    try {
        model.logAnimateClick(found, selected, false)
        val motion = model.getMotion()
        val file = model.animateInteractor.animate(processingResult, motion, effect)
        val count = model.simpleDataSource.getLong("successful_animate_count", 0L) + 1
        model.simpleDataSource.putLong(count, "successful_animate_count")
        model.setState { AnimateViewState.Result(AnimatedContent(file, processingResult, selected, !wasPremium), wasPremium, result = motion) }
        if (model.shouldShowAd()) model.onAction { AnimateAction.ShowAd }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Logger.error(e, "animation failed")
        val error = e as? ReviveError ?: ReviveError.GeneralError(cause = e)
        runCatching { model.logAnimateError(model.getMotion(), if (wasPremium) "premium" else "free", error, found, selected, false, startTime) }
        val canRetry = error is ReviveError.GeneralError || error is ReviveError.TimeOutError || error is ReviveError.UnhandledServerError
        val messageRes = (error.description as? UiText.ResourceText)?.id ?: R.string.error_general_description
        model.setState { AnimateViewState.Failed(messageRes, error.title, canRetry, processingResult) }
    }
}

fun ShareContentCoroutine(model: AnimateViewModel, content: AnimatedContent, action: ShareAction, unused: Any?): suspend CoroutineScope.() -> Unit = {
    model.shareContent(action, content, model.getMotion())
}

/** Deletes the clip: its video file, and its saved row when the screen shows a saved clip or the result was saved. */
fun DeleteClipCoroutine(model: AnimateViewModel, content: AnimatedContent, unused: Any?): suspend CoroutineScope.() -> Unit = {
    ((model.state.value as? AnimateViewState.Preview)?.savedClipId ?: model.savedClipId)?.let { model.savedClipsRepository.deleteSavedClip(it) }
    content.file.delete()
    model.onAction { AnimateAction.Close }
}

fun DoneEventCoroutine(model: AnimateViewModel, unused: Any?): suspend CoroutineScope.() -> Unit = {
    if (model.navArgs().isOnboarding) model.finishOnboarding() else model.onAction { AnimateAction.Close }
}

fun LogDotsTapCoroutine(model: AnimateViewModel, unused: Any?): suspend CoroutineScope.() -> Unit = {
    model.logContentEvent("result_dots_tap", emptyMap())
}

// The view model's call form for its own toggleMuteCoroutine and tryWithAnotherPhoto.
fun ToggleMuteCoroutine(unused: Any?, model: AnimateViewModel, isMuted: Boolean): suspend CoroutineScope.() -> Unit = {
    model.toggleMuteCoroutine(isMuted)
}

fun TryAnotherPhotoCoroutine(model: AnimateViewModel, unused: Any?): suspend CoroutineScope.() -> Unit = {
    model.tryWithAnotherPhoto()
}

private suspend fun AnimateViewModel.logContentEvent(event: String, params: Map<String, Any?>) {
    val motion = MotionAnalyticProperty(getMotion())
    val category = collectionRepository.getCategory(navArgs().categoryId)?.let { CategoryAnalyticProperty(it, false) }
    analytics.hub.tracker.logEvent(
        event,
        mapOf(
            "session_id" to analytics.sessionInfo.sessionId,
            "content_type" to "animation",
            "content_id" to motion.id,
            "content_title" to motion.title,
            "content_category_id" to category?.id,
            "content_category_title" to category?.title,
            "content_search_query" to navArgs().searchQuery,
            "content_labels" to ErrorReporter.contentLabels(motion, category),
        ) + params,
    )
}
