package analytics

/**
 * Receives each analytics event with the user's properties and the event's own parameters.
 */
interface AnalyticsTracker {
    fun trackEvent(name: String, properties: Map<String, Any>, params: Map<String, Any>)
}
