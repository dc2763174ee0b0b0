/*
 * Pairs query text with a Long timestamp; equality is by identity.
 */
package app.search

class SearchQuery(
    val query: String,
    val timestamp: Long
)
