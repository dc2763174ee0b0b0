package sinks

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import events.ExternalEventSender
import java.io.File
import timber.log.Timber

/**
 * One destination of analytics events; each call returns the sink so calls can be chained.
 */
interface EventSink {
    fun trackEvent(event: String, params: Map<String, Any?>): EventSink
    fun setUserId(userId: String): EventSink
    fun setProperty(value: Any, property: String): EventSink
}

/** Writes every call to the debug log. */
class LogSink(context: Context) : EventSink {
    override fun trackEvent(event: String, params: Map<String, Any?>) = apply { Timber.d("event %s %s", event, params) }
    override fun setUserId(userId: String) = apply { Timber.d("user id %s", userId) }
    override fun setProperty(value: Any, property: String) = apply { Timber.d("property %s = %s", property, value) }
}

/** Writes every call to the system console under the "Analytics" tag. */
class ConsoleSink(context: Context) : EventSink {
    override fun trackEvent(event: String, params: Map<String, Any?>) = apply { Log.i(TAG, "$event $params") }
    override fun setUserId(userId: String) = apply { Log.i(TAG, "user id $userId") }
    override fun setProperty(value: Any, property: String) = apply { Log.i(TAG, "$property = $value") }

    private companion object {
        const val TAG = "Analytics"
    }
}

/** Appends every call as a line to analytics.log in the app's files. */
class FileSink(context: Context) : EventSink {
    private val file = File(context.filesDir, "analytics.log")

    private fun append(line: String) = apply {
        runCatching { synchronized(file) { file.appendText("${System.currentTimeMillis()} $line\n") } }
    }

    override fun trackEvent(event: String, params: Map<String, Any?>) = append("event $event $params")
    override fun setUserId(userId: String) = append("user_id $userId")
    override fun setProperty(value: Any, property: String) = append("property $property=$value")
}

/** Sends events as breadcrumbs, and the user and properties as keys, with crash reports. */
class RemoteSink(context: Context) : EventSink {
    private val crashlytics get() = FirebaseCrashlytics.getInstance()

    override fun trackEvent(event: String, params: Map<String, Any?>) = apply { crashlytics.log("$event $params") }
    override fun setUserId(userId: String) = apply { crashlytics.setUserId(userId) }
    override fun setProperty(value: Any, property: String) = apply { crashlytics.setCustomKey(property, value.toString()) }
}

/** Hands events and properties on to the external attribution service. */
class ExternalSink(private val context: Context, private val sender: ExternalEventSender) : EventSink {
    override fun trackEvent(event: String, params: Map<String, Any?>) = apply { sender.send(context, event, params) }
    override fun setUserId(userId: String) = apply { sender.setUserId(userId) }
    override fun setProperty(value: Any, property: String) = apply { sender.send(context, property, mapOf(property to value)) }
}
