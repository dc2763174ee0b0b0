package search.contract

/** How the motions of a search result were found; the backend searches by tag only. */
enum class SearchResultType { TAG }
