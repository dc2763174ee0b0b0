package motion

import clip.ClipInfo

/** What a motion card of a collection's grid reports: the card's position in the grid and its motion. */
sealed interface MotionAction {
    val index: Int
    val motion: ClipInfo.ClipIds

    /** The card itself was tapped. */
    data class Click(override val index: Int, override val motion: ClipInfo.ClipIds) : MotionAction

    /** The card's play button was tapped. */
    data class PaywallInfo(override val index: Int, override val motion: ClipInfo.ClipIds) : MotionAction

    /** The card's favourite button was tapped. */
    data class Favourite(override val index: Int, override val motion: ClipInfo.ClipIds) : MotionAction
}
