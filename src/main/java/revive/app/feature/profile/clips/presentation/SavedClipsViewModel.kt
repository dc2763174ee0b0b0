/*
 * Backs the saved clips screen. Creation dispatches Load, which launches LoadSavedClipsJob in
 * viewModelScope with this view model. A clip click sends a tap analytics event only when the clip
 * carries a motion, then passes the open-clip result for that clip to onAction in every case. Back
 * passes a fixed back provider to onAction.
 */
package revive.app.feature.profile.clips.presentation

import analytics.ErrorReporter
import analytics2.CategoryAnalyticProperty as AnalyticsCategory
import analytics2.MotionAnalyticProperty as AnalyticsContent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tracking.CarouselAnalytics
import util.ContentSourceNames as ContentSourceMapper
import savedclips.SavedClipsEvent
import savedclips.SavedClipsState
import savedclips.SavedClipsEffect
import savedclipsjobs.LoadSavedClipsJob
import app.clips.ui.ClipResultFactory as OpenClipActionProvider
import app.clips.ui.DefaultStateProvider as SavedClipsBackActionProvider
import app.search.repository.SearchRepository
import store.StateStore

@HiltViewModel
class SavedClipsViewModel @Inject constructor(
    val repository: SearchRepository,
    val analytics: ErrorReporter,
) : StateStore<SavedClipsState, SavedClipsEvent, SavedClipsEffect>(
    initialState = SavedClipsState.Loading
) {

    init {
        // Issued from init so loading starts as soon as the view model exists, without waiting for
        // the UI.
        onEvent(SavedClipsEvent.Load)
    }

    /**
     * Public entry point for the UI. It forwards straight to onEvent, so the UI and init go
     * through the same handler.
     */
    fun onAction(action: SavedClipsEvent) = onEvent(action)

    override suspend fun handleEvent(event: SavedClipsEvent) {
        when (event) {
            is SavedClipsEvent.Load -> viewModelScope.launch(block = LoadSavedClipsJob(this, null))

            is SavedClipsEvent.ClipClicked -> {
                // Tracking runs only when the clip has a motion. A clip without one skips tracking
                // but still reaches the open action below.
                event.clip.motion?.let {
                    val content = AnalyticsContent(it)
                    val categoryId = it.collectionId
                    // Built from the motion's collectionId with a null and two false flags. It is
                    // used only to compute content_labels.
                    val category = AnalyticsCategory(categoryId, null, false, false)
                    val session = analytics.session
                    // content_id and content_hash both carry content.id. The category title and
                    // search query are sent as null. content_source is the session's contentSource
                    // mapped through ContentSourceMapper.of.
                    analytics.tracker.events.trackEvent(
                        "profile_saved_clips_content_tap",
                        (
                            mapOf(
                                "session_id" to session.sessionId,
                                "content_type" to "animation",
                                "content_source" to ContentSourceMapper.of(session.contentSource),
                                "content_id" to content.id,
                                "content_title" to content.title,
                                "content_hash" to content.id,
                                "content_category_id" to categoryId,
                                "content_category_title" to null,
                                "content_search_query" to null,
                                "content_labels" to CarouselAnalytics.contentLabels(content, category),
                            )
                        )
                    )
                }
                // Runs for every click, after any tracking has finished.
                onAction(OpenClipActionProvider(event.clip))
            }

            is SavedClipsEvent.BackClicked -> onAction(SavedClipsBackActionProvider)
        }
    }
}
