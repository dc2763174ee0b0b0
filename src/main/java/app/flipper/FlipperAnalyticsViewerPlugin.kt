/*
 * Buffers analytics events until a Flipper connection exists, then sends each one as a JSON
 * payload under the "event" method. trackEvent either queues the event or sends it at once,
 * depending on whether connection is set. onConnect stores the connection and drains the queue in
 * a coroutine. onDisconnect cancels that coroutine and clears the connection.
 */
package app.flipper

import analytics.AnalyticsTracker
import com.facebook.flipper.core.FlipperConnection
import com.facebook.flipper.core.FlipperObject
import com.facebook.flipper.core.FlipperPlugin
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.LinkedList

class FlipperAnalyticsViewerPlugin(
    appDispatchers: DispatcherProvider
) : FlipperPlugin, AnalyticsTracker {

    data class Event(
        val time: Long,
        val name: String,
        val properties: Map<String, Any>,
        val params: Map<String, Any>
    )

    private val scope = CoroutineScope(Job() + appDispatchers.dispatcher)
    private var connection: FlipperConnection? = null

    /**
     * Holds the events tracked while no connection was set, and onConnect empties it.
     */
    private val pendingEvents = LinkedList<Event>()

    override fun trackEvent(
        name: String,
        properties: Map<String, Any>,
        params: Map<String, Any>
    ) {
        val event = Event(
            time = System.currentTimeMillis(),
            name = name,
            properties = properties,
            params = params
        )
        if (connection == null) {
            pendingEvents.add(event)
        } else {
            sendToFlipper(event)
        }
    }

    /**
     * Does nothing while connection is null. Properties and params are each turned into a JSON
     * string and nested as string values, not as objects.
     */
    fun sendToFlipper(event: Event) {
        connection?.let {
            val json = JSONObject().apply {
                put("time", event.time)
                put("name", event.name)
                put("properties", JSONObject().apply {
                    event.properties.forEach {
                        put(it.key, it.value)
                    }
                }.toString())
                put("params", JSONObject().apply {
                    event.params.forEach {
                        put(it.key, it.value)
                    }
                }.toString())
            }.toString()
            it.send("event", FlipperObject(json))
        }
    }

    override fun onConnect(connection: FlipperConnection) {
        this.connection = connection
        // Events are polled one at a time until the queue is empty, and each is sent through the
        // stored connection.
        scope.launch {
            while (pendingEvents.isNotEmpty()) {
                pendingEvents.poll()?.let { sendToFlipper(it) }
            }
        }
    }

    override fun onDisconnect() {
        // Cancels the scope's children, so any queue drain still running stops and the next
        // onConnect can drain again.
        scope.coroutineContext.cancelChildren()
        connection = null
    }

    override fun getId(): String {
        return "Analytics Tracer"
    }

    override fun runInBackground(): Boolean {
        return false
    }
}
