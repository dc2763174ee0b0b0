package revive.app.feature.animate.presentation

import app.clips.data.ClipsRepository
import app.motion.AnimatedContent
import clip.ClipInfo
import contract.AnimateAction
import contract.AnimateViewState
import contract.NavigationEvent
import effect.Effect

// The names the animate view model uses for its repository's members, and its reducers and actions.

suspend fun ClipsRepository.getCategory(id: Long) = fetchStats(id)

suspend fun ClipsRepository.getMotion(motionId: Long, collectionId: Long) = getMotionById(null, motionId)

suspend fun ClipsRepository.fetchMotion(videoId: String?, motionId: Long) = getMotionById(videoId, motionId)

suspend fun ClipsRepository.saveMotion(motion: ClipInfo.ClipIds) = saveClip(motion)

val ClipInfo.ClipIds.categoryId: Long get() = collectionId

fun Effect.analyticsName(): String = name.lowercase()

class ShowExitPopupReducer(private val state: AnimateViewState.Result, private val event: NavigationEvent) : (AnimateViewState) -> AnimateViewState {
    override fun invoke(current: AnimateViewState): AnimateViewState = state.copy(isExitPopupShown = true, pendingBackEvent = event)
}

class HideExitPopupReducer(private val state: AnimateViewState.Result) : (AnimateViewState) -> AnimateViewState {
    override fun invoke(current: AnimateViewState): AnimateViewState = state.copy(pendingBackEvent = null)
}

object NavigateBackAction : () -> Any {
    override fun invoke(): Any = AnimateAction.Back
}

class OpenSelriVikAction(private val content: AnimatedContent) : () -> Any {
    override fun invoke(): Any = AnimateAction.OpenSelriVik(content.processedContent.id)
}
