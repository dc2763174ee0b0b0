package app.search.datasource

import app.search.model.Page
import media.v1.Models
import search.v1.Service

interface SearchDataSource {
    /**
     * cursor may be null, and then no cursor is sent.
     */
    suspend fun searchMotions(tag: String, cursor: String?, advancedFilter: Boolean, isPro: Boolean, limit: Int): Page<Models.Motion>
    suspend fun searchSuggest(query: String): List<String>

    /** A page of popular photos from [cursor] (null: the first page). */
    suspend fun popularContent(cursor: String?, limit: Int): Page<Service.PopularImage>
}
