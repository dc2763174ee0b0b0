/*
 * Maps a loaded page to its items; the paging event is ignored.
 */
package revive.app.feature.category.presentation

import pagedata.Page
import paging.PagingEvent

object PaginatorMapResult {
    suspend operator fun invoke(event: PagingEvent<*, *>, page: Page) = page.items

}
