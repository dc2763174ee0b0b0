package app.subscription

/** The paywall's result, under the package its callers here import it from. */
typealias SubscriptionResult = subscription.SubscriptionResult
