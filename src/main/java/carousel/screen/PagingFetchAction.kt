/*
 * Fetches one randomized page of 20 clip IDs from the collection repository, starting at the given
 * cursor, and returns the repository's result unchanged.
 */
package carousel.screen

import clip.ClipInfo.ClipIds as ClipInfo
import paging.Page
import query.PageQuery.PagingRequest
import revive.app.feature.carousel.presentation.CarouselViewModel
import app.carousel.DisplayStrategy

internal class PagingFetchAction(private val viewModel: CarouselViewModel) {
    suspend operator fun invoke(cursor: String?): Result<Page<ClipInfo>> {
        // Only a carousel display strategy carries a collection ID; any other strategy requests
        // collection 0.
        val collectionId = (viewModel.arguments.displayStrategy as? DisplayStrategy.DisplayCarousel)
            ?.collectionId
            ?: 0L

        val result = viewModel.collectionRepository.fetchPage(
            criteria = PagingRequest(
                pageSize = 20,
                collectionId = collectionId,
                cursor = cursor,
                randomize = true,
            ),
        )

        return result
    }
}
