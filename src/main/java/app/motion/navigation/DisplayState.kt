/*
 * Models the motion screen's display as Empty, Content or Error, each exposing an unlock-button
 * flag and a title.
 */
package app.motion.navigation

import mvi.SearchStateEvent
import clip.ClipInfo

sealed class DisplayState(
    open val unlockVisible: Boolean,
    open val title: String

) : SearchStateEvent {

    object Empty : DisplayState(
        unlockVisible = false,
        title = ""
    )

    /**
     * Title and unlock flag go to the base constructor and are also overridden here.
     */
    data class Content(
        val motions: List<ClipInfo.ClipIds>,
        val showUnlockButton: Boolean,
        val isLoading: Boolean,
        val endReached: Boolean,
        override val title: String
    ) : DisplayState(
        unlockVisible = showUnlockButton,
        title = title
    ) {
        // Unlock visibility follows the unlock button flag of this state
        override val unlockVisible: Boolean
            get() = showUnlockButton
    }

    /**
     * Never shows the unlock button; message has a default text when omitted.
     */
    data class Error(
        val message: String =  "An error occurred",
        override val title: String
    ) : DisplayState(
        unlockVisible = false,
        title = title
    )
}
