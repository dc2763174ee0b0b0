package subscription

/** What the paywall sends back to the screen that opened it: whether the user subscribed. */
data class SubscriptionResult(val isSuccess: Boolean) : java.io.Serializable

typealias ResultType = SubscriptionResult

/** The paywall destination's argument. */
data class SubscriptionNavArgs(val source: SubscriptionSource)
