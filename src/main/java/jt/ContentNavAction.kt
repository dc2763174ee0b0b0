/*
 * UI events for content navigation: a no-argument action, or opening a clip's carousel.
 */
package jt

import mvi.UiEvent
import clip.ClipInfo

sealed interface ContentNavAction : UiEvent {
    object NoArgAction : ContentNavAction
    data class NavigateToCarousel(val motion: ClipInfo.ClipIds) : ContentNavAction
}
