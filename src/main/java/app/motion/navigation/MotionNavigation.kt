/*
 * Navigation UI events the motion screen emits: to the carousel at a cursor and scroll position,
 * to animating a motion, or to the subscription screen.
 */
package app.motion.navigation

import mvi.UiEvent
import app.domain.subscription.SubscriptionSource as UnlockSource

sealed interface MotionNavigation : UiEvent {

    data class NavigateToCarousel(
        val collectionId: Long,
        val cursor: String?,
        val scrollToPosition: Int
    ) : MotionNavigation

    data class NavigateToAnimate(
        val motionId: Long,
        val collectionId: Long,
        val processingResultId: String,
    ) : MotionNavigation

    data class NavigateToSubscription(val source: UnlockSource) : MotionNavigation
}
