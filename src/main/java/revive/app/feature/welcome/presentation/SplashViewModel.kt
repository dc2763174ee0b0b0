package revive.app.feature.welcome.presentation

import app.preferences.AppPreferences
import store.StateStore
import kotlinx.coroutines.delay
import revive.app.feature.welcome.contract.SplashDestination
import revive.app.feature.welcome.contract.SplashEffect
import revive.app.feature.welcome.contract.SplashIntent
import revive.app.feature.welcome.contract.SplashState
import revive.app.feature.welcome.reducer.SplashReducer

class SplashViewModel(
    val preferences: AppPreferences,
) : StateStore<SplashState, SplashIntent, SplashEffect>(SplashState.Idle) {

    override suspend fun handleEvent(event: SplashIntent) {
        when (event) {
            SplashIntent.Start -> {
                val currentState = state.value
                reduce(SplashReducer.Loading)
                // Waits a fixed 500 ms before leaving the splash.
                navigateNext(500L)
            }
        }
    }

    suspend fun navigateNext(delayMs: Long) {
        delay(delayMs)

        // The flag is read after the delay. A missing key counts as not finished and leads to
        // Onboarding.
        navigate {
            if (preferences.storage.getBoolean("is_onboarding_finished", false)) {
                SplashDestination.Home
            } else SplashDestination.Onboarding
        }
    }
}
