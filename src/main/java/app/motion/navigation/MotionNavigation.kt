package app.motion.navigation

import mvi.UiEvent
import paywall.UnlockSource

/**
 * Sealed, so a when over navigation events must handle all three destinations or it won't compile.
 */
sealed interface MotionNavigation : UiEvent {

    data class NavigateToCarouselScreen(
        val collectionId: Long,
        val cursor: String?,
        val scrollToPosition: Int
    ) : MotionNavigation

    data class NavigateToAnimateScreen(
        val motionId: Long,
        val collectionId: Long,
        val processingResultId: String,
    ) : MotionNavigation

    data class NavigateToSubscriptionScreen(val source: UnlockSource) : MotionNavigation
}
