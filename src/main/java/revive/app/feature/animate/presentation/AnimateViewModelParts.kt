package revive.app.feature.animate.presentation

import app.clips.data.ClipsRepository
import app.motion.AnimatedContent
import clip.ClipInfo
import contract.AnimateAction
import contract.AnimateViewState
import contract.NavigationEvent
import effect.Effect
import contract.AnimateEvent
import contract.MoreOptions
import contract.SheetEvent
import shareaction.SaveShareAction
import shareaction.SystemShareAction
import sharing.ResultSharer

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

/** The screen's arguments as the analytics jobs read them: the collection [id], and the search that found the motion. */
class AnimateArgumentsInfo(val id: Long, val videoId: String?)

val AnimateViewModel.arguments: AnimateArgumentsInfo get() = navArgs().let { AnimateArgumentsInfo(it.categoryId, it.searchQuery) }

/** The screen's own events: the options sheet and its rows, the share options, retry and animate again. */
suspend fun AnimateViewModel.handleScreenEvent(event: AnimateEvent, sharer: ResultSharer) {
    val current = state.value
    val content = (current as? AnimateViewState.Result)?.content ?: (current as? AnimateViewState.Preview)?.content
    when (event) {
        is SheetEvent.Hidden, AnimateEvent.SaveTapped, AnimateEvent.ShareTapped, AnimateEvent.CopyLinkTapped ->
            if (current is AnimateViewState.Result && current.isSheetVisible) setState { current.copy(isSheetVisible = false) }
        else -> Unit
    }
    when (event) {
        is AnimateEvent.OptionSelected -> when {
            event.option == MoreOptions && current is AnimateViewState.Result -> setState { current.copy(isSheetVisible = true) }
            event.option == MoreOptions -> Unit
            content != null -> handleEvent(AnimateEvent.Share(content, event.option))
        }
        AnimateEvent.SaveTapped -> content?.let { handleEvent(AnimateEvent.Share(it, SaveShareAction())) }
        AnimateEvent.ShareTapped -> content?.let { handleEvent(AnimateEvent.Share(it, SystemShareAction())) }
        AnimateEvent.CopyLinkTapped -> {
            val link = runCatching { deeplinkManager.createShareLink(getMotion()) }
            link.onSuccess {
                sharer.copyLink(it)
                onAction { AnimateAction.DeeplinkCopied }
            }.onFailure { onAction { AnimateAction.ShareFailed } }
        }
        AnimateEvent.RetryTapped -> (current as? AnimateViewState.Failed)?.let { handleEvent(AnimateEvent.Animate(Effect.UNSPECIFIED, it.processingResult)) }
        AnimateEvent.AnimateAgainTapped -> onAction { AnimateAction.ReturnToPicker }
        else -> Unit
    }
}
