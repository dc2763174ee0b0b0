package analytics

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
}
