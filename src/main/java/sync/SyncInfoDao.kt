package sync

import kotlinx.coroutines.flow.Flow

/**
 * The DAO the database hands out for its recent_searches table: the queries searched, newest first.
 */
interface SyncInfoDao {
    fun observeQueries(): Flow<List<String>>

    suspend fun getQueries(): List<String>

    /** Adds [query], or moves it to the top when it is there already. */
    suspend fun insertQuery(query: String, timestamp: Long)

    suspend fun deleteQuery(query: String)

    suspend fun clearQueries()
}
