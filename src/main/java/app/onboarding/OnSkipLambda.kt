/*
 * Skip-button callback that sends OnboardingEvent.Skip to the given view model.
 */
package app.onboarding

import revive.app.feature.onboarding.presentation.OnboardingViewModel

class OnSkipLambda(
    private val viewModel: OnboardingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(OnboardingEvent.Skip)
    }
}
