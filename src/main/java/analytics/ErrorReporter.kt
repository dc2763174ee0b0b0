package analytics

import analytics2.CategoryAnalyticProperty
import analytics2.MotionAnalyticProperty
import java.util.UUID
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

    enum class RefaceType { GENERAL }

    class UserContentSource(val value: String)

    /** The session the events belong to and where its content came from (tracking.ContentSources). */
    class SessionInfo(val sessionId: String = UUID.randomUUID().toString()) {
        var contentSource: Int = 0
        var userContentSource: UserContentSource? = null
    }

    class EventLogger(private val sink: EventSink) {
        fun logEvent(event: String, params: Map<String, Any?>) {
            sink.trackEvent(event, params)
        }
    }

    class Hub(val tracker: EventLogger)

    val sessionInfo = SessionInfo()
    val hub = Hub(EventLogger(tracker.events))

    companion object {
        fun contentLabels(motion: MotionAnalyticProperty, category: CategoryAnalyticProperty?): List<String> =
            listOfNotNull("pro".takeIf { motion.isPro || category?.isPro == true }, "new".takeIf { motion.isViewedAsNew })

        fun collageState(isCollage: Boolean): String = if (isCollage) "collage" else "single"
    }

    fun setPushToken(token: String) {
        tracker.user.setProperty(token, "push_token")
    }

    fun report(throwable: Throwable) {
        tracker.events.trackEvent("error", mapOf("message" to throwable.toString()))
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
