package app.domain.subscription

import kotlinx.serialization.Serializable

/**
 * Where the paywall was opened from; [source] is the name analytics reports it under. Carried in the
 * route as JSON (see sourcenav.subscriptionSourceNavType).
 */
@Serializable
sealed class SubscriptionSource(val source: String) {
    @Serializable data object Default : SubscriptionSource("default")
    @Serializable data object Onboarding : SubscriptionSource("onboarding")
    @Serializable data object Settings : SubscriptionSource("settings")
    @Serializable data object Paywall : SubscriptionSource("paywall")
    @Serializable data object Notification : SubscriptionSource("notification")
    @Serializable data object Promo : SubscriptionSource("promo")
    @Serializable data object Referral : SubscriptionSource("referral")
    @Serializable data object Other : SubscriptionSource("other")
    @Serializable data class Deeplink(val link: String) : SubscriptionSource("deeplink")
    @Serializable data class Campaign(val campaign: String) : SubscriptionSource("campaign")
}
