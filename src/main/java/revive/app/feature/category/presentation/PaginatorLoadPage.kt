/*
 * Fetches one page of up to 20 items for the view model's category, passing the query argument as
 * the paging cursor and asking the repository to cache the result.
 */
package revive.app.feature.category.presentation

import pagedata.Page
import query.PageRequest

class PaginatorLoadPage(private val viewModel: CategoryViewModel) {
    suspend operator fun invoke(query: String?): Result<Page> {
        return viewModel.collectionRepository.fetchPage(
          PageRequest.Page(
            limit = 20,
            id = viewModel.arguments.categoryId,
            cursor = query,
            cacheResult = true,
          ),
        )
    }
}
