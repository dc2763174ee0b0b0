/*
 * Builds the onboarding effect from a stored flag, so onboarding is shown until the preference
 * records it as already displayed.
 */
package app.home.mainlayout

import contract.HomeEffect
import revive.app.feature.home.presentation.HomeViewModel

class OnboardingStateProvider(
    private val viewModel: HomeViewModel
) : () -> HomeEffect {

    /**
     * The default is false, so a missing key gives displayOnboarding = true.
     */
    override fun invoke() = HomeEffect.ShowOnboarding(
        displayOnboarding = viewModel.preferences.sharedPreferences.getBoolean(
            "quarolia_onboarding_displayed", false
        ).not()
    )
}
