/*
 * Declares removal of a given list of OldFavourite rows, with "old_favourites" passed to
 * SavedClipsQueries.
 */
package app.data

import database.SavedClipsQueries
import model.OldFavourite

@Suppress("FunctionNaming")
abstract class OldFavouritesDao : SavedClipsQueries<OldFavourite>("old_favourites") {

    abstract suspend fun removeFavourites(favourites: List<OldFavourite>)
}
