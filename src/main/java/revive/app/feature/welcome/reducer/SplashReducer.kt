package revive.app.feature.welcome.reducer

import revive.app.feature.welcome.contract.SplashState

/**
 * The splash state changes, each a reducer for StateStore.setState.
 */
sealed interface SplashReducer : (SplashState) -> SplashState {
    data object Loading : SplashReducer {
        override fun invoke(state: SplashState) = SplashState.Loading
    }
}
