package analytics

/** Event parameters as the sinks take them: the keys with a value. */
fun Map<String, Any?>.toEventParams(): Map<String, Any?> = filterValues { it != null }
