/*
 * Search states: idle, empty, or a non-empty display of clip ids.
 */
package jt

import mvi.SearchStateEvent
import clip.ClipInfo

sealed class ContentState : SearchStateEvent {
    object IdleState : ContentState()
    object EmptyState : ContentState()
    data class DisplayContent(val content: List<ClipInfo.ClipIds>) : ContentState()
}
