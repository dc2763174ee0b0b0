package suggestions

import app.content.PagedResources
import clip.ClipInfo

/** A query searched before. */
data class RecentSearch(val query: String)

/** Search by tag, the backend's suggestions for a typed text, and the recent searches. */
interface SuggestionRepository {
    /** A page of the motions tagged [query] after [cursor] (null: the first, whose query joins the recent searches). */
    suspend fun getSuggestions(query: String, cursor: String?): PagedResources<ClipInfo.ClipIds>

    suspend fun getSuggestions(query: String): Result<List<suggestion.SearchSuggestion>>

    suspend fun getRecentSearches(): Result<List<RecentSearch>>

    suspend fun removeRecentQuery(query: String)

    suspend fun clearRecentSearches()
}
