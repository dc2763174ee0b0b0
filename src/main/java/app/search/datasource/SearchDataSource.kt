package app.search.datasource

import app.search.model.Page
import media.v1.Models

interface SearchDataSource {
    /**
     * cursor may be null, and then no cursor is sent.
     */
    suspend fun searchMotions(tag: String, cursor: String?, advancedFilter: Boolean, isPro: Boolean, limit: Int): Page<Models.Motion>
    suspend fun searchSuggest(query: String): List<String>
}
