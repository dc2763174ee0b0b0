package database

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Base of the DAOs bound to one table: a raw query over its rows, and every row of the table.
 */
abstract class SavedClipsQueries<T>(private val tableName: String) {

    abstract suspend fun query(query: SupportSQLiteQuery): List<T>

    suspend fun getAll(): List<T> = query(SimpleSQLiteQuery("select * from $tableName"))
}
