/*
 * Start-button callback that sends OnboardingEvent.Start to the given view model.
 */
package app.onboarding

import revive.app.feature.onboarding.presentation.OnboardingViewModel

class OnStartLambda(
    private val viewModel: OnboardingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(OnboardingEvent.Start)
    }
}
