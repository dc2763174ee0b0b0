/*
 * Runs a search through SuggestionRepository and marks each returned clip as favourite when its id
 * appears in the SimilarCategoryRepository results, keeping the page cursor unchanged.
 */
package app.search.domain

import clip.ClipInfo.ClipIds
import app.content.Page
import dispatchers.DispatcherProvider
import javax.inject.Inject
import domain.FavouriteRepository
import app.similar.data.SimilarCategoryRepository
import suggestions.SuggestionRepository

class SearchUseCase @Inject constructor(
    private val searchRepository: SuggestionRepository,
    private val favouritesRepository: SimilarCategoryRepository,
    appDispatchers: DispatcherProvider
) : FavouriteRepository<SearchUseCase.SearchQuery, Page<ClipIds>>(appDispatchers) {

    override suspend fun proceed(params: SearchQuery): Page<ClipIds> {
        return searchRepository.getSuggestions(params.query, params.filter).let { paging ->
            val favourites = favouritesRepository.findAll().getOrThrow()
            val favouriteIds = favourites.map { it.id }.toSet()
            Page(
                paging.content.map {
                    // With fetched ids {3, 7} and clips 1, 3, 5, only clip 3 is copied with
                    // favourite = true, and the others pass through as the same objects.
                    if (favouriteIds.contains(it.id)) {
                        it.copy(isFavourite = true)
                    } else {
                        it
                    }
                },
                paging.cursor
            )
        }
    }

    class SearchQuery(val query: String, val filter: String?)
}
