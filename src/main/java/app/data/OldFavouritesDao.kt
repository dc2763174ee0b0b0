package app.data

import database.SavedClipsQueries
import entities.OldFavouriteEntity

/**
 * Adds nothing beyond SavedClipsQueries, bound to the "old_favourites" name.
 */
@Suppress("FunctionNaming")
abstract class OldFavouritesDao : SavedClipsQueries<OldFavouriteEntity>("old_favourites")
