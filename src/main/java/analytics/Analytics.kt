package analytics

import android.os.Parcelable
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.parcelize.Parcelize
import sinks.EventSink

/**
 * Session analytics of the main screens: the session data survives the activity being recreated.
 */
@Singleton
class Analytics @Inject constructor(hub: AnalyticsHub) {
    @Parcelize
    data class SavedData(val screenCount: Int, val sessionId: String = UUID.randomUUID().toString()) : Parcelable

    val tracker: EventSink = hub.allSinks

    var data = SavedData(0)

    /** The two sinks: [Trackers.primary] without the remote sink, [Trackers.secondary] with it. */
    class Trackers(val primary: Tracker, val secondary: Tracker)

    class Tracker(private val sink: EventSink) {
        fun logEvent(event: String, params: Map<String, Any?>) {
            sink.trackEvent(event, params)
        }
    }

    /** What the session is doing now; [screenType] is the screen on show, as analytics numbers it. */
    inner class Session {
        val id: String get() = data.sessionId
        var screenType: Int = 0
    }

    val trackers = Trackers(Tracker(hub.localSinks), Tracker(tracker))

    val session = Session()

    fun logReviewShown(source: Int) {
        tracker.trackEvent("review_shown", mapOf("session_id" to data.sessionId, "source" to source))
    }

    fun logReviewSubmitted(source: Int, rating: Int, comment: String) {
        tracker.trackEvent("review_submitted", mapOf("session_id" to data.sessionId, "source" to source, "rating" to rating, "comment" to comment))
    }

    fun trackEvent(event: String, value: Boolean) {
        tracker.trackEvent(event, mapOf("session_id" to data.sessionId, "value" to value))
    }

    fun trackFilterReset(value: Boolean) = trackEvent("filter_reset", value)

    fun trackBreakdownChoice(openStore: Boolean) {
        tracker.trackEvent("breakdown_choice", mapOf("session_id" to data.sessionId, "open_store" to openStore))
    }
}
