/*
 * Events on clip items: reset and dismiss carry no data, while play, click and unfavourite each
 * carry the clip's ids.
 */
package jt

import mvi.PopularEvent
import clip.ClipInfo

sealed interface MotionAction : PopularEvent {
    object ResetAction : MotionAction
    object DismissAction : MotionAction
    data class PlayClick(val motion: ClipInfo.ClipIds) : MotionAction
    data class MotionClick(val motion: ClipInfo.ClipIds) : MotionAction
    data class RemoveFromFavourites(val motion: ClipInfo.ClipIds) : MotionAction
}
