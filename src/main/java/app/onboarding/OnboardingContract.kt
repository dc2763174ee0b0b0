package app.onboarding

import subscription.SubscriptionSource

/**
 * The onboarding screen's contract: the collection its carousel opens with, the taps it sends and
 * the one-shot effects it answers.
 */
data class OnboardingState(val id: Long, val name: String?)

sealed interface OnboardingEvent {
    data object Start : OnboardingEvent
    data object Skip : OnboardingEvent
    data object ConfirmSkip : OnboardingEvent
    data class Error(val throwable: Throwable) : OnboardingEvent
}

sealed interface OnboardingEffect {
    data object ShowSkipDialog : OnboardingEffect
    data object Navigate : OnboardingEffect
    data class OpenSubscription(val source: SubscriptionSource) : OnboardingEffect
    data object Skip : OnboardingEffect
    data object Error : OnboardingEffect
}
