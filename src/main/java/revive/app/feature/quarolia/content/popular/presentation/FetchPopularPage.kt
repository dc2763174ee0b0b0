/*
 * Fetches one page of up to PAGE_SIZE popular items from the view model's repository, using the
 * paginator's key as the cursor; that key starts as null.
 */
package revive.app.feature.quarolia.content.popular.presentation

import app.popular.PopularContent
import app.search.model.Page

internal class FetchPopularPage(private val viewModel: QuaroliaPopularContentViewModel) {
    suspend operator fun invoke(key: String?): Result<Page<PopularContent>> {
        return viewModel.repository.grabPage(size = QuaroliaPopularContentViewModel.PAGE_SIZE, cursor = key)
    }
}
