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

    val tracker: EventSink = hub.sinkTwo

    var data = SavedData(0)

    /** What the session is doing now; [screenType] is the screen on show, as analytics numbers it. */
    class Session {
        var screenType: Int = 0
    }

    val session = Session()

    fun trackBreakdownChoice(openStore: Boolean) {
        tracker.trackEvent("breakdown_choice", mapOf("session_id" to data.sessionId, "open_store" to openStore))
    }
}
