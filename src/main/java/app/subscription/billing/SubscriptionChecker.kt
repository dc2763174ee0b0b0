package app.subscription.billing

/** The Play Billing repository, under the package the paywall imports it from. */
typealias SubscriptionChecker = billing.SubscriptionChecker
