/*
 * Runs the splash step: Start sets the Loading state, waits, then picks the next screen from a
 * stored onboarding flag. The flag is read only after the delay, so the choice reflects
 * preferences at that moment, not at Start.
 */
package revive.app.feature.welcome.presentation

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import preferences.AppPreferences
import store.StateStore
import kotlinx.coroutines.delay
import revive.app.feature.welcome.contract.SplashDestination
import revive.app.feature.welcome.contract.SplashIntent
import revive.app.feature.welcome.contract.SplashState
import revive.app.feature.welcome.reducer.SplashReducer

@HiltViewModel
class SplashViewModel @Inject constructor(
    val preferences: AppPreferences,
) : StateStore<SplashState, SplashIntent, SplashDestination>(SplashState.Idle) {

    override suspend fun handleEvent(event: SplashIntent) {
        when (event) {
            SplashIntent.Start -> {
                val currentState = state.value
                setState(SplashReducer.Loading)
                // Half a second passes between Loading and the navigation action.
                navigateNext(500L)
            }
        }
    }

    suspend fun navigateNext(delayMs: Long) {
        delay(delayMs)

        onAction {
            // A missing flag counts as false, so a fresh install goes to Onboarding.
            if (preferences.store.getBoolean("is_onboarding_finished", false)) {
                SplashDestination.Home
            } else SplashDestination.Onboarding
        }
    }
}
