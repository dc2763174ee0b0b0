package app.toolbar

import analytics.toEventParams

/** An event's parameters as the analytics sinks take them: the ones without a value left out. */
object AnalyticsMapUtils {
    fun toEventParams(params: Map<String, Any?>): Map<String, Any?> = params.toEventParams()
}
