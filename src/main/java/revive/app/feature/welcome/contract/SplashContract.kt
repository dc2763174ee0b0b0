package revive.app.feature.welcome.contract

/**
 * The splash screen's contract: its state, the intent the screen sends when the animation has
 * played through, and where the model sends it next.
 */
sealed interface SplashState {
    data object Idle : SplashState
    data object Loading : SplashState
}

sealed interface SplashIntent {
    data object Start : SplashIntent
}

sealed interface SplashDestination {
    data object Home : SplashDestination
    data object Onboarding : SplashDestination
}
