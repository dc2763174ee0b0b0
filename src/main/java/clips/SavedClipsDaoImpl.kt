package clips

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow

class SavedClipsDaoImpl(private val database: RoomDatabase) : SavedClipsDao {

    override fun observeAll(): Flow<List<SavedClipEntity>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("saved_clip")) { readAll() }

    override suspend fun insertClips(clips: List<SavedClipEntity>) {
        CoroutinesRoom.execute(database, true) {
            val statement = database.compileStatement(INSERT)
            database.runInTransaction { clips.forEach { bind(statement, it).executeInsert() } }
        }
    }

    override suspend fun clearAll() {
        CoroutinesRoom.execute(database, true) {
            database.runInTransaction { database.compileStatement("delete from saved_clip").executeUpdateDelete() }
        }
    }

    override suspend fun deleteClip(id: String) {
        CoroutinesRoom.execute(database, true) {
            val statement = database.compileStatement("delete from saved_clip where id = ?")
            statement.bindString(1, id)
            database.runInTransaction { statement.executeUpdateDelete() }
        }
    }

    override suspend fun saveClip(clip: SavedClipEntity): Long =
        CoroutinesRoom.execute(database, true) {
            val statement = bind(database.compileStatement(INSERT), clip)
            database.runInTransaction<Long> { statement.executeInsert() }
        }

    override suspend fun getAll(): List<SavedClipEntity>? =
        CoroutinesRoom.execute(database, false, null) { readAll() }

    private fun bind(statement: SupportSQLiteStatement, clip: SavedClipEntity): SupportSQLiteStatement {
        statement.clearBindings()
        clip.id?.let { statement.bindLong(1, it) } ?: statement.bindNull(1)
        statement.bindString(2, clip.videoUrl)
        statement.bindLong(3, clip.height.toLong())
        statement.bindLong(4, clip.width.toLong())
        clip.collectionId?.let { statement.bindLong(5, it) } ?: statement.bindNull(5)
        clip.motionId?.let { statement.bindLong(6, it) } ?: statement.bindNull(6)
        statement.bindLong(7, clip.createdAt)
        clip.motionVideoId?.let { statement.bindString(8, it) } ?: statement.bindNull(8)
        return statement
    }

    private fun readAll(): List<SavedClipEntity> =
        database.query(SimpleSQLiteQuery("select * from saved_clip order by created_at desc")).use { cursor: Cursor ->
            fun long(name: String) = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getLong(it) }
            buildList {
                while (cursor.moveToNext()) {
                    add(
                        SavedClipEntity(
                            long("id"),
                            cursor.getString(cursor.getColumnIndexOrThrow("video_url")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("height")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("width")),
                            long("collection_id"),
                            long("motion_id"),
                            cursor.getLong(cursor.getColumnIndexOrThrow("created_at")),
                            cursor.getColumnIndexOrThrow("motion_video_id").let { if (cursor.isNull(it)) null else cursor.getString(it) },
                        )
                    )
                }
            }
        }

    private companion object {
        const val INSERT = "INSERT OR REPLACE INTO `saved_clip` (`id`,`video_url`,`height`,`width`,`collection_id`,`motion_id`,`created_at`,`motion_video_id`) VALUES (?,?,?,?,?,?,?,?)"
    }
}
