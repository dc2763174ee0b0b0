package subscription

/** The paywall's entry source, under the package its callers here import it from. */
typealias SubscriptionSource = app.domain.subscription.SubscriptionSource
