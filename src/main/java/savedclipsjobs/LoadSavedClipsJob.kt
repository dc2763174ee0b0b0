package savedclipsjobs

import app.clips.ui.ListStateReducer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import revive.app.feature.profile.clips.presentation.SavedClipsViewModel

/** Shows the saved clips as the store holds them, each time they change. */
class LoadSavedClipsJob(
    private val model: SavedClipsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.repository.observeSavedClips().collect { model.setState(ListStateReducer(it)) }
    }
}
