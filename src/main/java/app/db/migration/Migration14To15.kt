/*
 * Upgrades the Room database from schema 14 to 15 by moving collection membership out of the
 * motion, motion_actor and cover rows into three cross-reference tables keyed by video id or cover
 * id. Favourite motions with no video id are saved to old_favourites and then deleted, because
 * video_id becomes the motion key. The cross-references are filled from the old columns first, and
 * only then is each table rebuilt without them, so the copy steps must run before the rebuilds.
 * Finally, two views join motions and covers back to their collection data.
 */
package app.db.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room picks this migration when a database at schema version 14 is opened by code that expects
 * version 15.
 */
object Migration14To15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Create table old_favourites
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS old_favourites (" +
                    "id INTEGER NOT NULL, " +
                    "collection_id INTEGER NOT NULL," +
                    "PRIMARY KEY (id, collection_id))"
        )

        // Holds the id and collection_id of each favourite motion whose video_id is null or empty,
        // so that its favourite state survives the delete below in old_favourites.
        val needToRemoveMotionsWithoutVideoId = arrayListOf<ContentValues>()
        database.query("select * from motion where is_favourite != 0")
            .use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val row = ContentValues()
                        val videoId = cursor.getString(cursor.getColumnIndex("video_id"))
                        // getString returns null for a SQL NULL, so this catches both missing and
                        // blank ids; rows with a real video id are skipped.
                        if (videoId.isNullOrEmpty()) {
                            row.put("id", cursor.getLong(cursor.getColumnIndex("id")))
                            row.put(
                                "collection_id",
                                cursor.getLong(cursor.getColumnIndex("collection_id"))
                            )
                            needToRemoveMotionsWithoutVideoId.add(row)
                        }
                    } while (cursor.moveToNext())
                }
            }
        for (row in needToRemoveMotionsWithoutVideoId) {
            // CONFLICT_IGNORE skips a row whose (id, collection_id) pair already exists in
            // old_favourites instead of aborting the migration.
            database.insert("old_favourites", SQLiteDatabase.CONFLICT_IGNORE, row)
        }

        // Runs after the favourites are copied, so they are not lost, and before the
        // cross-reference copy, whose motion_video_id column is NOT NULL.
        database.execSQL("DELETE FROM motion WHERE video_id IS null OR video_id == \"\"")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS motion_collection_cross_ref (" +
                    "motion_video_id TEXT NOT NULL," +
                    "collection_id INTEGER NOT NULL," +
                    "sort_index INTEGER NOT NULL," +
                    "is_pro INTEGER NOT NULL," +
                    "animate_count INTEGER NOT NULL," +
                    "effect INTEGER NOT NULL," +
                    "PRIMARY KEY (motion_video_id, collection_id))"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS motion_actor_cross_ref (" +
                    "actor_id TEXT NOT NULL," +
                    "motion_video_id TEXT NOT NULL," +
                    "PRIMARY KEY (actor_id, motion_video_id))"
        )

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS cover_collection_cross_ref (" +
                    "cover_id INTEGER NOT NULL," +
                    "collection_id INTEGER NOT NULL," +
                    "sort_index INTEGER NOT NULL," +
                    "PRIMARY KEY(cover_id, collection_id))"
        )
        // Each old motion row, one per video and collection, becomes a cross-reference row with
        // the per-collection fields sort_index, is_pro, animate_count and effect, which the
        // rebuilt motion table drops; a video in collections 3 and 7 gives two rows.
        database.execSQL(
            "INSERT INTO motion_collection_cross_ref " +
                    "(motion_video_id, collection_id, sort_index, is_pro, animate_count, effect) " +
                    "SELECT " +
                    "video_id as motion_video_id, " +
                    "collection_id, " +
                    "sort_index, " +
                    "is_pro, " +
                    "animate_count, " +
                    "effect " +
                    "FROM motion"
        )
        // Maps each actor to its motion's video_id by matching both the numeric motion id and the
        // collection; must run before the rebuilds below drop motion_actor.motion_id,
        // layout_collection_id and motion.collection_id.
        database.execSQL(
            "INSERT INTO motion_actor_cross_ref " +
                    "(actor_id, motion_video_id) " +
                    "SELECT " +
                    "motion_actor.id AS actor_id, " +
                    "motion.video_id AS motion_video_id " +
                    "FROM " +
                    "motion_actor " +
                    "INNER JOIN motion ON " +
                    "motion_actor.motion_id == motion.id AND " +
                    "motion_actor.layout_collection_id == motion.collection_id"
        )
        // Saves each cover's collection and sort position before the cover rebuild drops those
        // columns.
        database.execSQL(
            "INSERT INTO cover_collection_cross_ref " +
                    "(cover_id, collection_id, sort_index) " +
                    "SELECT " +
                    "id as cover_id, " +
                    "collection_id, " +
                    "sort_index " +
                    "FROM cover"
        )

        // Migrate layout_collection table
        database.execSQL(
            "CREATE TABLE `temp` (" +
                    "id INTEGER PRIMARY KEY NOT NULL, " +
                    "title TEXT NOT NULL, " +
                    "audience INTEGER NOT NULL, " +
                    "with_see_all INTEGER NOT NULL, " +
                    "sort_index INTEGER NOT NULL, " +
                    "cursor TEXT)"
        )
        // Each table is rebuilt by create, copy, drop and rename; the name temp is reused, so
        // every rebuild must finish its rename before the next CREATE TABLE, which has no IF NOT
        // EXISTS.
        database.execSQL(
            "INSERT INTO `temp` " +
                    "(id, title, audience, with_see_all, sort_index, cursor)" +
                    "SELECT id, title, audience, with_see_all, sort_index, cursor " +
                    "FROM layout_collection"
        )
        database.execSQL("DROP TABLE layout_collection")
        database.execSQL("ALTER TABLE `temp` RENAME TO layout_collection")

        // Migrate motion table
        database.execSQL(
            "CREATE TABLE `temp` (" +
                    "video_id TEXT NOT NULL," +
                    "id INTEGER NOT NULL," +
                    "preview_url TEXT NOT NULL," +
                    "video_url TEXT NOT NULL," +
                    "title TEXT NOT NULL," +
                    "subtitle TEXT NOT NULL," +
                    "created_date INTEGER NOT NULL," +
                    "is_favourite INTEGER NOT NULL," +
                    "is_recently_viewed INTEGER NOT NULL," +
                    "viewed_at INTEGER," +
                    "published_at INTEGER NOT NULL," +
                    "PRIMARY KEY (video_id))"
        )
        // GROUP BY collapses rows of one video from different collections into one row, as the new
        // primary key requires; SQLite takes the other columns from one row of each group, so
        // is_favourite for a video in collections 3 and 7 comes from either row.
        database.execSQL(
            "INSERT INTO `temp` " +
                    "(video_id,id,preview_url,video_url,title,subtitle,created_date,is_favourite,is_recently_viewed,viewed_at,published_at)" +
                    "SELECT " +
                    "video_id,id,preview_url,video_url,title,subtitle,created_date,is_favourite," +
                    "is_recently_viewed,viewed_at,published_at " +
                    "FROM motion " +
                    "GROUP BY video_id"
        )
        database.execSQL("DROP TABLE motion")
        database.execSQL("ALTER TABLE `temp` RENAME TO motion")

        // Migrate motion_actor table
        database.execSQL(
            "CREATE TABLE `temp` (" +
                    "id TEXT NOT NULL," +
                    "preview_url TEXT NOT NULL," +
                    "PRIMARY KEY (id))"
        )
        // Only id and preview_url are kept; id becomes the primary key, and the actor-to-motion
        // link now lives in motion_actor_cross_ref.
        database.execSQL(
            "INSERT INTO `temp` " +
                    "(id, preview_url) " +
                    "SELECT " +
                    "id, preview_url " +
                    "FROM motion_actor"
        )
        database.execSQL("DROP TABLE motion_actor")
        database.execSQL("ALTER TABLE `temp` RENAME TO motion_actor")

        // Migrate cover table
        database.execSQL(
            "CREATE TABLE `temp` (" +
                    "id INTEGER PRIMARY KEY NOT NULL," +
                    "title TEXT NOT NULL," +
                    "subtitle TEXT," +
                    "preview_url TEXT NOT NULL," +
                    "audience INTEGER NOT NULL," +
                    "created_date INTEGER NOT NUll)"
        )
        // collection_id and sort_index are left out; cover_collection_cross_ref, filled earlier,
        // holds them.
        database.execSQL(
            "INSERT INTO `temp` " +
                    "(id, title, subtitle, preview_url, audience, created_date)" +
                    "SELECT id, title, subtitle, preview_url, audience, created_date " +
                    "FROM cover"
        )
        database.execSQL("DROP TABLE cover")
        database.execSQL("ALTER TABLE `temp` RENAME TO cover")

        // Create VIEW's
        database.execSQL(
            "CREATE VIEW `motion_view` AS " +
                    "select motion.*, cross_ref.* " +
                    "from motion inner join motion_collection_cross_ref as cross_ref " +
                    "on motion.video_id == cross_ref.motion_video_id"
        )
        // Gives one row per cover and collection it belongs to, exposing collection_id and
        // sort_index under the names the old cover table used; motion_view does the same for
        // motions with all cross-reference columns.
        database.execSQL(
            "CREATE VIEW `cover_view` AS " +
                    "select cover.*, cross_ref.collection_id as collection_id, " +
                    "cross_ref.sort_index as sort_index " +
                    "from cover " +
                    "inner join cover_collection_cross_ref as cross_ref " +
                    "on cover.id == cross_ref.cover_id"
        )
    }
}
