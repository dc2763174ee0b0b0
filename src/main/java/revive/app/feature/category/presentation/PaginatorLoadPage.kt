package revive.app.feature.category.presentation

import pagedata.Page
import query.PageQuery

class PaginatorLoadPage(private val viewModel: CategoryViewModel) {
    /**
     * Fetches 20 items per page for the current category, with search on for the query.
     */
    suspend operator fun invoke(query: String): Result<Page> {
        return viewModel.collectionRepository.fetchPage(
          PageQuery.PagingRequest(
            pageSize = 20,
            key = viewModel.arguments.categoryId,
            query = query,
            searchEnabled = true,
          ),
        )
    }
}
