package paging

/**
 * Loads a list page by page: each [load] asks [onRequest] for the page after [currentKey], takes
 * the next key from it and hands the page to [onSuccess]; [onLoadUpdated] tells when a load runs.
 */
class PagingEvent<Key, Item>(
    initialKey: Key?,
    private val onLoadUpdated: (Boolean) -> Unit = {},
    private val onRequest: suspend (Key?) -> Result<Item>,
    private val getNextKey: suspend (Item) -> Key?,
    private val onError: suspend (Throwable) -> Unit,
    private val onSuccess: suspend (Item, Key?) -> Unit,
) {
    var currentKey: Key? = initialKey
        private set

    private var isLoading = false

    suspend fun load() {
        if (isLoading) return
        isLoading = true
        onLoadUpdated(true)
        onRequest(currentKey)
            .onSuccess { page ->
                currentKey = getNextKey(page)
                onSuccess(page, currentKey)
            }
            .onFailure { onError(it) }
        isLoading = false
        onLoadUpdated(false)
    }
}
