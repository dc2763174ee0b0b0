/*
 * Click events from the clips screen: an empty click, a share click, or a click that carries the
 * tapped saved clip.
 */
package app.clips.presentation

import mvi.PopularEvent
import clip.model.SavedClip

sealed class ClipClickEvent : PopularEvent {

    object EmptyClick : ClipClickEvent()

    object ClipShareClick : ClipClickEvent()

    data class SavedClipClick(
        val savedClip: SavedClip
    ) : ClipClickEvent()
}
