/*
 * Navigation events for clips: either an unspecified event, or opening the animation result screen
 * for one saved clip.
 */
package app.clips.presentation

import mvi.UiEvent
import clip.model.SavedClip

sealed interface ClipNavigation : UiEvent {

    object Unspecified : ClipNavigation

    data class OpenAnimationResultScreen(
        val savedClip: SavedClip
    ) : ClipNavigation
}
