package app.data

import database.SavedClipsQueries
import entities.CoverEntity

/**
 * Bound to the "cover" name through SavedClipsQueries.
 */
@Suppress("VariableNaming", "FunctionNaming")
abstract class CoverDao : SavedClipsQueries<CoverEntity>("cover") {

    abstract suspend fun clearCovers()
}
