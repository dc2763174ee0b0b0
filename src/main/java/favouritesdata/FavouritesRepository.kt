package favouritesdata

/** The favourites store, under the name the favourites list uses. */
typealias FavouritesRepository = app.similar.data.SimilarCategoryRepository
