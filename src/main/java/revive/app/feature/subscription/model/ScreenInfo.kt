package revive.app.feature.subscription.model

/** The paywall as analytics names it. */
data class ScreenInfo(val screenName: String)
