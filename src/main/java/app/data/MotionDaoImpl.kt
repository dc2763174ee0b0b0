package app.data

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import entity.NewMotionInfoEntity
import f5.k_2
import f5.s_2
import f5.x_2
import f5.z_2
import j5.f_2
import kotlinx.coroutines.flow.Flow

/**
 * ActorDao over the new_motions_info table: ids are motion ids, the other values are published_at
 * cutoffs in epoch seconds.
 */
class MotionDaoImpl(@JvmField val database: s_2) : ActorDao {
    @JvmField
    val deleteMotionStatement = statement("update new_motions_info set is_seen = 1 where motion_id = ?")

    @JvmField
    val deleteCoverStatement = statement("update new_motions_info set is_seen = 1 where published_at < ?")

    @JvmField
    val deleteActorStatement = statement("delete from new_motions_info where published_at < ?")

    private val clearStatement = statement("delete from new_motions_info")

    private val insertAdapter = object : k_2(database) {
        override fun b() = "INSERT OR IGNORE INTO `new_motions_info` (`motion_id`,`is_seen`,`published_at`) VALUES (?,?,?)"

        override fun d(statement: f_2, entity: Any) {
            val info = entity as NewMotionInfoEntity
            statement.C0(1, info.id)
            statement.C0(2, if (info.isViewed) 1L else 0L)
            statement.C0(3, info.publishedAt)
        }
    }

    override suspend fun markSeen(motionId: Long) {
        CoroutinesRoom.execute(database, true, DeleteMotionByIdCall(this, motionId))
    }

    override fun observeAll(): Flow<List<NewMotionInfoEntity>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("new_motions_info"), SeenStateQuery(this, x_2.g(0, SELECT_ALL)))
            as Flow<List<NewMotionInfoEntity>>

    override suspend fun getAll(): List<NewMotionInfoEntity> =
        CoroutinesRoom.execute(database, false, CancellationSignal(), MotionSeenQueryCall(this, x_2.g(0, SELECT_ALL)))
            as List<NewMotionInfoEntity>

    override suspend fun markSeenBefore(publishedAt: Long) {
        CoroutinesRoom.execute(database, true, DeleteCoverByIdCall(this, publishedAt))
    }

    override suspend fun deleteBefore(publishedAt: Long) {
        CoroutinesRoom.execute(database, true, DeleteActorByIdCall(this, publishedAt))
    }

    override suspend fun insertAll(items: List<NewMotionInfoEntity>) {
        CoroutinesRoom.execute(database, true) { database.runInTransaction { insertAdapter.g(items) } }
    }

    override suspend fun clear() {
        CoroutinesRoom.execute(database, true) {
            val statement = clearStatement.a()
            try {
                database.runInTransaction { statement.s() }
            } finally {
                clearStatement.c(statement)
            }
        }
    }

    private fun statement(sql: String) = object : z_2(database) {
        override fun b() = sql
    }

    private companion object {
        const val SELECT_ALL = "select * from new_motions_info"
    }
}
