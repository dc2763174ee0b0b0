package suggestion

/** A search term the backend suggests for what was typed. */
data class SearchSuggestion(val query: String)
