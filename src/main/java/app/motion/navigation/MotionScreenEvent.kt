/*
 * Lists the inputs the motion screen reacts to, from entering with a collection id through motion,
 * play, favourite and unlock clicks to the subscription outcome.
 */
package app.motion.navigation

import mvi.PopularEvent
import clip.ClipInfo
import motion.MotionAction
import app.domain.subscription.SubscriptionSource as UnlockSource

sealed interface MotionScreenEvent : PopularEvent {
    data class EnterScreen(val collectionId: Long) : MotionScreenEvent

    data class OnMotionClicked(val action: MotionAction.Click) : MotionScreenEvent
    data class OnSimilarMotionClicked(val motion: ClipInfo.ClipIds) : MotionScreenEvent
    data class OnPlayClicked(val action: MotionAction.PaywallInfo) : MotionScreenEvent
    data class AddToFavouriteClicked(val action: MotionAction.Favourite) : MotionScreenEvent
    /**
     * A single shared instance carrying no data.
     */
    object Reset : MotionScreenEvent
    /**
     * Source defaults to Other when the caller gives none.
     */
    data class UnlockClick(val source: UnlockSource = UnlockSource.Other) : MotionScreenEvent

    data class OnSubscriptionResult(val didUserSubscribed: Boolean) : MotionScreenEvent
}
