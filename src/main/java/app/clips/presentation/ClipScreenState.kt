/*
 * States of the clips screen: idle, loading, or showing a list of saved clips, which may be empty.
 */
package app.clips.presentation

import mvi.StateEvent
import clip.model.SavedClip

sealed class ClipScreenState : StateEvent {

    data class DisplayContent(
        val content: List<SavedClip>
    ) : ClipScreenState()

    object Idle : ClipScreenState()

    object Loading : ClipScreenState()
}
