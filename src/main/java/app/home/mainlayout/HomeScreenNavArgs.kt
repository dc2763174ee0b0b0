package app.home.mainlayout

/** The home screen's argument: whether it opens right after onboarding. */
data class HomeScreenNavArgs(val isFromOnboarding: Boolean)
