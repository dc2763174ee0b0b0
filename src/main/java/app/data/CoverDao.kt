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

    /** Keeps the link a cover opens (null for none). */
    abstract fun setLink(id: Long, link: String?)

    /** The links of the covers that have one, by cover id. */
    abstract fun getLinks(): Map<Long, String>
}
