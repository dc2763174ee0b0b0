package revive.app.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviveDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun freshInstallIsCreatedAtVersion16() {
        val db = ReviveDatabase.buildDatabase(context)
        assertEquals(16, db.openHelper.writableDatabase.version)
        db.close()
    }

    @Test
    fun version14MigratesWithItsRows() {
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("revive.db").apply { parentFile!!.mkdirs() }, null).use { old ->
            V14_SCHEMA.forEach(old::execSQL)
            old.execSQL("INSERT INTO layout_collection VALUES (7, 'Trending', 0, 1, 0, 'c1')")
            old.execSQL("INSERT INTO motion VALUES ('v1', 11, 7, 'p', 'u', 'Dance', 'Sub', 100, 1, 0, NULL, 200, 3, 1, 5, 0)")
            old.execSQL("INSERT INTO motion VALUES ('', 12, 7, 'p', 'u', 'Old', 'Sub', 100, 1, 0, NULL, 200, 4, 0, 0, 0)")
            old.execSQL("INSERT INTO motion_actor VALUES ('a1', 'ap', 11, 7)")
            old.execSQL("INSERT INTO cover VALUES (3, 'Cover', NULL, 'cp', 0, 100, 7, 2)")
            old.version = 14
        }
        val db = ReviveDatabase.buildDatabase(context)
        val sql = db.openHelper.writableDatabase
        assertEquals(16, sql.version)
        fun rows(query: String) = sql.query(query).use { c -> buildList { while (c.moveToNext()) add((0 until c.columnCount).joinToString { c.getString(it) ?: "null" }) } }
        assertEquals(listOf("v1, 7, 3, 1, 5, 0"), rows("select motion_video_id, collection_id, sort_index, is_pro, animate_count, effect from motion_collection_cross_ref"))
        assertEquals(listOf("a1, v1"), rows("select actor_id, motion_video_id from motion_actor_cross_ref"))
        assertEquals(listOf("12, 7"), rows("select id, collection_id from old_favourites"))
        assertEquals(listOf("3, 7, 2, null"), rows("select v.id, v.collection_id, v.sort_index, c.link from cover_view v join cover c on c.id = v.id"))
        assertEquals(listOf("v1, Dance, 1"), rows("select video_id, title, is_favourite from motion_view"))
        db.close()
    }

    private companion object {
        val V14_SCHEMA = listOf(
            "CREATE TABLE layout_collection (id INTEGER NOT NULL, title TEXT NOT NULL, audience INTEGER NOT NULL, with_see_all INTEGER NOT NULL, sort_index INTEGER NOT NULL, cursor TEXT, PRIMARY KEY(id))",
            "CREATE TABLE motion (video_id TEXT, id INTEGER NOT NULL, collection_id INTEGER NOT NULL, preview_url TEXT NOT NULL, video_url TEXT NOT NULL, title TEXT NOT NULL, subtitle TEXT NOT NULL, created_date INTEGER NOT NULL, is_favourite INTEGER NOT NULL, is_recently_viewed INTEGER NOT NULL, viewed_at INTEGER, published_at INTEGER NOT NULL, sort_index INTEGER NOT NULL, is_pro INTEGER NOT NULL, animate_count INTEGER NOT NULL, effect INTEGER NOT NULL, PRIMARY KEY(id, collection_id))",
            "CREATE TABLE motion_actor (id TEXT NOT NULL, preview_url TEXT NOT NULL, motion_id INTEGER NOT NULL, layout_collection_id INTEGER NOT NULL)",
            "CREATE TABLE cover (id INTEGER NOT NULL, title TEXT NOT NULL, subtitle TEXT, preview_url TEXT NOT NULL, audience INTEGER NOT NULL, created_date INTEGER NOT NULL, collection_id INTEGER NOT NULL, sort_index INTEGER NOT NULL)",
            "CREATE TABLE `saved_clip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `video_url` TEXT NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `collection_id` INTEGER, `motion_id` INTEGER, `created_at` INTEGER NOT NULL, `motion_video_id` TEXT)",
            "CREATE TABLE `recent_searches` (`query` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`query`))",
            "CREATE TABLE `processed_image` (`path_url` TEXT NOT NULL, `has_face` INTEGER NOT NULL, `sort_index` INTEGER NOT NULL, PRIMARY KEY(`path_url`))",
            "CREATE UNIQUE INDEX `index_processed_image_path_url` ON `processed_image` (`path_url`)",
            "CREATE TABLE `new_motions_info` (`motion_id` INTEGER NOT NULL, `is_seen` INTEGER NOT NULL, `published_at` INTEGER NOT NULL, PRIMARY KEY(`motion_id`))",
            "CREATE TABLE `recently_used_photos` (`file_path` TEXT NOT NULL, `used_at` INTEGER NOT NULL, `photo_source` TEXT, `original_uri` TEXT NOT NULL, PRIMARY KEY(`original_uri`))",
            "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
            "INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'v14')",
        )
    }
}
