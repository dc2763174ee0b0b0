package paging

/** One page of items and the cursor of the next one (empty or null at the end). */
data class Page<T>(val items: List<T>, val nextCursor: String?)
