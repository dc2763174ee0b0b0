/*
 * Declares a suspending paged search that returns content items wrapped in Result.
 */
package app.search.api

import app.content.Page
import app.popular.ContentItem

interface SearchApi {
    suspend fun search(page: Int, query: String): Result<Page<ContentItem>>
}
