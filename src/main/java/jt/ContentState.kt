package jt

import qq.SearchStateEvent
import yr.ClipInfo

sealed class ContentState : SearchStateEvent {
    object IdleState : ContentState()
    object EmptyState : ContentState()
    data class DisplayContent(val content: List<ClipInfo.ClipIds>) : ContentState()
}
