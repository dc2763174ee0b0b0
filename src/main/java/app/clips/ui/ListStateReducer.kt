package app.clips.ui

import savedclips.SavedClipsState
import clip.model.SavedClip

/**
 * Replaces the current state with the empty or the loaded state for the given clips.
 */
class ListStateReducer(val clips: List<SavedClip>) : (SavedClipsState) -> SavedClipsState {
    override fun invoke(current: SavedClipsState): SavedClipsState {
        // The incoming state is ignored; an empty list gives Empty, never Loaded with no clips.
        return if (clips.isEmpty()) {
            SavedClipsState.Empty
        } else {
            SavedClipsState.Loaded(clips = clips)
        }
    }
}
