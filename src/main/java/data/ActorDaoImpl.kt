package data

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.ActorDao
import entity.NewMotionInfoEntity
import kotlinx.coroutines.flow.Flow

/**
 * ActorDao over the new_motions_info table: ids are motion ids, the other values are published_at
 * cutoffs in epoch seconds.
 */
class ActorDaoImpl(private val database: RoomDatabase) : ActorDao {

    override suspend fun getActorById(id: Long) =
        write("update new_motions_info set is_seen = 1 where motion_id = ?", id)

    override fun observeActors(): Flow<List<NewMotionInfoEntity>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("new_motions_info")) { readAll() }

    override suspend fun insertActor(): List<NewMotionInfoEntity> =
        CoroutinesRoom.execute(database, false, null) { readAll() }

    override suspend fun updateActor(id: Long) =
        write("update new_motions_info set is_seen = 1 where published_at < ?", id)

    override suspend fun deleteActor(id: Long) =
        write("delete from new_motions_info where published_at < ?", id)

    override suspend fun insertActors(actors: List<NewMotionInfoEntity>) {
        CoroutinesRoom.execute(database, true) {
            val statement = database.compileStatement(
                "INSERT OR IGNORE INTO `new_motions_info` (`motion_id`,`is_seen`,`published_at`) VALUES (?,?,?)"
            )
            database.runInTransaction {
                actors.forEach {
                    statement.bindLong(1, it.id)
                    statement.bindLong(2, if (it.isViewed) 1L else 0L)
                    statement.bindLong(3, it.publishedAt)
                    statement.executeInsert()
                }
            }
        }
    }

    override suspend fun clearActors() {
        CoroutinesRoom.execute(database, true) {
            database.runInTransaction { database.compileStatement("delete from new_motions_info").executeUpdateDelete() }
        }
    }

    private suspend fun write(sql: String, value: Long) {
        CoroutinesRoom.execute(database, true) {
            val statement = database.compileStatement(sql)
            statement.bindLong(1, value)
            database.runInTransaction { statement.executeUpdateDelete() }
        }
    }

    private fun readAll(): List<NewMotionInfoEntity> =
        database.query(SimpleSQLiteQuery("select * from new_motions_info")).use { cursor: Cursor ->
            val id = cursor.getColumnIndexOrThrow("motion_id")
            val seen = cursor.getColumnIndexOrThrow("is_seen")
            val publishedAt = cursor.getColumnIndexOrThrow("published_at")
            buildList {
                while (cursor.moveToNext()) {
                    add(NewMotionInfoEntity(cursor.getLong(id), cursor.getLong(publishedAt), cursor.getInt(seen) != 0))
                }
            }
        }
}
