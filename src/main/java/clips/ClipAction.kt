package clips

import clip.ClipInfo

/** What the user does to a motion card in a list at [position]: open it, play its preview, or mark it favourite. */
sealed interface ClipAction {
    val position: Int
    val item: ClipInfo.ClipIds

    data class Open(override val position: Int, override val item: ClipInfo.ClipIds) : ClipAction
    data class Play(override val position: Int, override val item: ClipInfo.ClipIds) : ClipAction
    data class Favorite(override val position: Int, override val item: ClipInfo.ClipIds) : ClipAction
}
