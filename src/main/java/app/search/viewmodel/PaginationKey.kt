/*
 * Value-compared pair of a search query and a nullable cursor.
 */
package app.search.viewmodel

data class PaginationKey(
    val query: String,
    val cursor: String?
)
