package sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.flow.Flow

class SyncInfoDaoImpl(private val database: RoomDatabase) : SyncInfoDao {
    override fun observeQueries(): Flow<List<String>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("recent_searches")) { readAll() }

    override suspend fun getQueries(): List<String> = CoroutinesRoom.execute(database, false, null) { readAll() }

    override suspend fun insertQuery(query: String, timestamp: Long) = write(
        "INSERT OR REPLACE INTO `recent_searches` (`query`,`timestamp`) VALUES (?,?)", query, timestamp,
    )

    override suspend fun deleteQuery(query: String) = write("delete from recent_searches where `query` = ?", query)

    override suspend fun clearQueries() = write("delete from recent_searches")

    private suspend fun write(sql: String, vararg args: Any) {
        CoroutinesRoom.execute(database, true) {
            val statement = database.compileStatement(sql)
            args.forEachIndexed { i, arg ->
                if (arg is Long) statement.bindLong(i + 1, arg) else statement.bindString(i + 1, arg as String)
            }
            database.runInTransaction { statement.executeUpdateDelete() }
        }
    }

    private fun readAll(): List<String> =
        database.query(SimpleSQLiteQuery("select `query` from recent_searches order by timestamp desc")).use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
        }
}
