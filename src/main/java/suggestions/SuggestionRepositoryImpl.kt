package suggestions

import app.content.PagedResources
import app.search.datasource.SearchDataSource
import clip.ClipInfo
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import mapper.MotionMapper
import suggestion.SearchSuggestion
import sync.SyncInfoDao

class SuggestionRepositoryImpl @Inject constructor(
    private val search: SearchDataSource,
    private val recentSearches: SyncInfoDao,
    private val mapper: MotionMapper,
    private val dispatchers: DispatcherProvider,
) : SuggestionRepository {
    override suspend fun getSuggestions(query: String, cursor: String?): PagedResources<ClipInfo.ClipIds> =
        withContext(dispatchers.io) {
            val page = search.searchMotions(query, cursor, false, false, PAGE_SIZE)
            if (cursor == null) recentSearches.insertQuery(query, System.currentTimeMillis())
            PagedResources(page.items.map { mapper.mapRemote(it, false, null) }, page.cursor)
        }

    override suspend fun getSuggestions(query: String): Result<List<SearchSuggestion>> =
        runCatching { search.searchSuggest(query).map(::SearchSuggestion) }

    override suspend fun getRecentSearches(): Result<List<RecentSearch>> =
        runCatching { recentSearches.getQueries().map(::RecentSearch) }

    override suspend fun removeRecentQuery(query: String) = recentSearches.deleteQuery(query)

    override suspend fun clearRecentSearches() = recentSearches.clearQueries()

    private companion object {
        const val PAGE_SIZE = 20
    }
}
