/*
 * Wraps a list of content of any type with an optional cursor string.
 */
package app.content

data class PagedResources<T>(
    val content: List<T>,
    val cursor: String?,
)
