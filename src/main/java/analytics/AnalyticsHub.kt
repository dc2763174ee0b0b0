/*
 * Creates the app's analytics sinks once from the given context and groups them into two
 * MultiTracker fan-out trackers, localSinks and allSinks. MultiTracker is both an EventSink and an
 * ArrayList of sinks, so each tracking call it receives is replayed on every contained sink in
 * insertion order. It returns itself so that calls can be chained.
 */
package analytics

import android.content.Context
import events.ExternalEventSender
import sinks.ConsoleSink
import sinks.EventSink
import sinks.ExternalSink
import sinks.FileSink
import sinks.LogSink
import sinks.RemoteSink

class AnalyticsHub(context: Context, externalEventSender: ExternalEventSender) {
    // Forwards every call to all contained sinks.
    class MultiTracker(vararg sinks: EventSink) : EventSink, ArrayList<EventSink>(sinks.asList()) {
        override fun trackEvent(event: String, params: Map<String, Any?>): EventSink {
            // Sinks are called one after another on the caller's thread, so an exception thrown by
            // one sink stops the sinks after it from receiving the event.
            forEach { it.trackEvent(event, params) }
            return this
        }

        override fun setUserId(userId: String): EventSink {
            forEach { it.setUserId(userId) }
            return this
        }

        override fun setProperty(value: Any, property: String): EventSink {
            forEach { it.setProperty(value, property) }
            return this
        }
    }

    val localSinks: MultiTracker
    val allSinks: MultiTracker

    init {
        val logSink = LogSink(context)
        val consoleSink = ConsoleSink(context)
        val mailSink = FileSink(context)
        val remoteSink = RemoteSink(context)
        val externalSink = ExternalSink(context, externalEventSender)

        // Both trackers share the same sink instances. The only difference is that allSinks also
        // forwards to remoteSink.
        localSinks = MultiTracker(logSink, consoleSink, mailSink, externalSink)
        allSinks = MultiTracker(logSink, consoleSink, mailSink, remoteSink, externalSink)
    }
}
