package query

/** What a collection page is asked for with. */
sealed class PageRequest {
    /** The stored motions of a collection; with [fetch], its first page from the backend when none are stored. */
    data class Category(val id: Long, val fetch: Boolean) : PageRequest()

    /** One page of [limit] motions from the backend after [cursor]; [cacheResult] appends it to the stored ones. */
    data class Page(val id: Long, val limit: Int, val cursor: String?, val cacheResult: Boolean) : PageRequest()
}
