/*
 * Lists the click actions a scene screen can emit. Mute, share and save carry the animated content
 * they act on, and share also carries the chosen share action. Default and change-motion clicks
 * carry no data.
 */
package app.scene

import app.motion.AnimatedContent
import share.ShareAction

sealed interface ClickEvent {
    data class MuteClick(
        val animatedContent: AnimatedContent
    ) : ClickEvent

    data class Share(
        val animatedContent: AnimatedContent,
        val shareAction: ShareAction
    ) : ClickEvent

    object DefaultClick : ClickEvent

    /** Another motion for the result's photo. */
    object ChangeMotion : ClickEvent

    data class Save(
        val animatedContent: AnimatedContent
    ) : ClickEvent
}
