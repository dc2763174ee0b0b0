package routes

/** Screens the animate screen's view model sends the user to. */
sealed interface Screen {
    data class Paywall(val fromOnboarding: Boolean) : Screen

    object EffectPaywall : Screen
}
