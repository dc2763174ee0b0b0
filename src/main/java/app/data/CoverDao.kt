package app.data

import database.SavedClipsQueries
import model.Cover

/**
 * Bound to the "cover" name through SavedClipsQueries.
 */
@Suppress("VariableNaming", "FunctionNaming")
abstract class CoverDao : SavedClipsQueries<Cover>("cover") {

    abstract suspend fun insert(items: List<@JvmWildcard Cover>)

    abstract suspend fun clearCovers()
}
