package savedclips

import clip.model.SavedClip

sealed interface SavedClipsState {
    object Loading : SavedClipsState
    data class Loaded(val clips: List<SavedClip>) : SavedClipsState
    object Empty : SavedClipsState
}

sealed interface SavedClipsEvent {
    object Load : SavedClipsEvent
    data class ClipClicked(val clip: SavedClip) : SavedClipsEvent
    object BackClicked : SavedClipsEvent
}

sealed interface SavedClipsEffect {
    data class NavigateToClip(val clip: SavedClip) : SavedClipsEffect
    object NavigateBack : SavedClipsEffect
}
