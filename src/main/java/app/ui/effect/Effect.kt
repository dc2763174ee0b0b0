/*
 * Defines the one-shot UI events a screen emits: dismissing, showing an error dialog, and
 * navigating to the animate, quarolia or subscription screens. Each is a UiEvent, and the data
 * classes carry what the destination needs.
 */
package app.ui.effect

import app.domain.result.ProcessingResult
import app.domain.subscription.SubscriptionSource
import mvi.UiEvent
import revive.app.feature.core.data.model.error.ReviveError

sealed interface Effect : UiEvent {
    object Dismiss : Effect
    
    data class ShowErrorDialog(val error: ReviveError) : Effect
    
    data class NavigateToAnimateScreen(
        val motionId: Long,
        val collectionId: Long,
        val processingResultId: String,
        val searchQuery: String?,
        val isOnboarding: Boolean,
        val shouldPopBackstack: Boolean
    ) : Effect
    
    /**
     * The private primary constructor makes callers use the secondary one, so shouldPopBackstack
     * is always derived from the result: with two persons it is false.
     */
    data class NavigateToQuaroliaScreen private constructor(
        val processingResult: ProcessingResult,
        val shouldPopBackstack: Boolean
    ) : Effect {
        // The back stack is popped only when there is at most one person
        constructor(processingResult: ProcessingResult) :
            this(processingResult, processingResult.persons.size <= 1)
    }
    
    data class NavigateSubscriptionScreen(val source: SubscriptionSource = SubscriptionSource.Default) : Effect
}
