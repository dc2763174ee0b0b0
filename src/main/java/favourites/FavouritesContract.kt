package favourites

import clip.ClipInfo

sealed interface FavouritesState {
    object Loading : FavouritesState
    data class Content(val items: List<ClipInfo.ClipIds>) : FavouritesState
}

sealed interface FavouritesEvent {
    object Load : FavouritesEvent
    data class ContentClicked(val animation: ClipInfo.ClipIds) : FavouritesEvent
    object BackClicked : FavouritesEvent
    data class SaveClipClicked(val animation: ClipInfo.ClipIds) : FavouritesEvent
    data class RemoveClicked(val animation: ClipInfo.ClipIds) : FavouritesEvent
}

sealed interface FavouritesAction {
    object NavigateBack : FavouritesAction
    /** Opens the motion to watch it. */
    data class OpenContent(val animation: ClipInfo.ClipIds) : FavouritesAction
    /** Opens the motion to animate a photo with it. */
    data class OpenSaveClip(val animation: ClipInfo.ClipIds) : FavouritesAction
}
