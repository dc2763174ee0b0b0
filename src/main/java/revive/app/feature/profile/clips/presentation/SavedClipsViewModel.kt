package revive.app.feature.profile.clips.presentation

import analytics.ErrorReporter
import analyticsdata.AnalyticsCategory
import analyticsdata.AnalyticsContent
import app.toolbar.AnalyticsMapUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mapping.ContentSourceMapper
import savedclips.SavedClipsEvent
import savedclips.SavedClipsState
import savedclips.SavedClipsEffect
import savedclipsjobs.LoadSavedClipsJob
import savedclipsjobs.OpenClipActionProvider
import savedclipsjobs.SavedClipsBackActionProvider
import app.search.repository.SearchRepository
import store.StateStore

class SavedClipsViewModel(
    val repository: SearchRepository,
    val analytics: ErrorReporter,
) : StateStore<SavedClipsState, SavedClipsEvent, SavedClipsEffect>(
    initialState = SavedClipsState.Loading
) {

    init {
        // Routed through onEvent so loading starts on creation; the state stays Loading until the
        // job replaces it.
        onEvent(SavedClipsEvent.Load)
    }

    override suspend fun handleEvent(event: SavedClipsEvent) {
        when (event) {
            is SavedClipsEvent.Load -> viewModelScope.launch(block = LoadSavedClipsJob(this, null))

            is SavedClipsEvent.ClipClicked -> {
                // Clips without an animation log nothing but are still opened below.
                event.clip.animation?.let {
                    val content = AnalyticsContent(it)
                    val categoryId = it.categoryId
                    val category = AnalyticsCategory(categoryId, null, false, false)
                    // Session id and content source are read at tap time, so they carry the
                    // session's current values.
                    val session = analytics.session
                    // content_hash repeats content.id, and category title and search query are
                    // always sent as null.
                    analytics.analyticsClient.eventLogger.logEvent(
                        "profile_saved_clips_content_tap",
                        AnalyticsMapUtils.toEventParams(
                            mapOf(
                                "session_id" to session.sessionId,
                                "content_type" to "animation",
                                "content_source" to ContentSourceMapper.nameOf(session.contentSource),
                                "content_id" to content.id,
                                "content_title" to content.title,
                                "content_hash" to content.id,
                                "content_category_id" to categoryId,
                                "content_category_title" to null,
                                "content_search_query" to null,
                                "content_labels" to ErrorReporter.contentLabels(content, category),
                            )
                        )
                    )
                }
                onAction(OpenClipActionProvider(event.clip))
            }

            is SavedClipsEvent.BackClicked -> onAction(SavedClipsBackActionProvider)
        }
    }
}
