package analytics

import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import sinks.EventSink

/**
 * Reports what the user does and what fails to the analytics sinks.
 */
@Singleton
class ErrorReporter @Inject constructor(hub: AnalyticsHub) {
    class Trackers(val events: EventSink, val user: EventSink)

    val tracker = Trackers(events = hub.sinkTwo, user = hub.sinkTwo)

    fun report(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    fun setPushToken(token: String) {
        tracker.user.setProperty(token, "push_token")
    }

    fun logError(code: Int, message: String) {
        tracker.events.trackEvent("error", mapOf("code" to code, "message" to message))
    }

    fun trackPurchase(purchase: Purchase) {
        tracker.events.trackEvent("sub_purchase", mapOf("sub_id" to purchase.products, "order_id" to purchase.orderId))
    }

    fun trackCampaign(campaign: String, error: String?) {
        tracker.events.trackEvent("campaign", mapOf("campaign" to campaign, "error" to error))
    }

    fun logSource(link: String, error: String?) {
        tracker.events.trackEvent("purchase_source", mapOf("link" to link, "error" to error))
    }
}
