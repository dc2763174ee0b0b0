package tracking

/** Names of the content sources kept as numbers in the analytics session. */
object ContentSources {
    fun name(source: Int): String = when (source) {
        7 -> "selrivik"
        else -> "catalogue"
    }
}
