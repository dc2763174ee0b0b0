/*
 * Room database class that exposes one abstract getter for each DAO. Room generates their
 * implementations. The companion builds the on-disk "revive.db" file from the application context
 * and registers the migration chain that upgrades older schemas step by step.
 */
package revive.app.db

import android.content.Context
import androidx.room.Room
import database.RoomDatabase
import clips.SavedClipsDao
import app.photos.dao.ProcessedImageDao
import app.photos.dao.RecentlyUsedPhotoDao
import app.db.migration.Migration14To15
import app.db.migration.Migration15To16
import migrations.Migrations
import app.data.ActorDao
import app.data.CoverDao
import app.data.LayoutCollectionDao
import app.data.MotionActorDao
import app.data.MotionDao
import app.data.OldFavouritesDao
import app.data.SyncDao
import sync.SyncInfoDao

abstract class ReviveDatabase : RoomDatabase() {
    abstract fun getSettingsDao(): SavedClipsDao
    abstract fun getCoverDao(): CoverDao
    abstract fun getSyncDao(): SyncDao
    abstract fun getLayoutCollectionDao(): LayoutCollectionDao
    abstract fun getMotionActorDao(): MotionActorDao
    abstract fun getMotionDao(): MotionDao
    abstract fun getActorDao(): ActorDao
    abstract fun getOldFavouritesDao(): OldFavouritesDao
    abstract fun getProcessedImageDao(): ProcessedImageDao

    abstract fun getSyncInfoDao(): SyncInfoDao

    abstract fun getCacheDao(): RecentlyUsedPhotoDao
    companion object {
        @Volatile
        var instance: ReviveDatabase? = null

        /**
         * Each call builds a new database object, and buildDatabase never stores it in instance.
         */
        fun buildDatabase(context: Context): ReviveDatabase {
            // Using the application context keeps the database from holding on to an activity or
            // another short-lived context.
            val appContext = context.applicationContext
            // Room runs these migrations in sequence from the stored schema version upward. For
            // example, a file at version 3 runs 3_4, 4_5 and so on. Because no destructive
            // fallback is set, a version with no migration path makes Room throw when the database
            // is first opened instead of wiping it.
            return Room.databaseBuilder(
                appContext,
                ReviveDatabase::class.java,
                "revive.db"
            ).addMigrations(
                Migrations.MIGRATION_1_2,
                Migrations.MIGRATION_2_3,
                Migrations.MIGRATION_3_4,
                Migrations.MIGRATION_4_5,
                Migrations.MIGRATION_5_6,
                Migrations.MIGRATION_6_7,
                Migrations.MIGRATION_7_8,
                Migrations.MIGRATION_8_9,
                Migrations.MIGRATION_9_10,
                Migrations.MIGRATION_10_11,
                Migrations.MIGRATION_11_12,
                Migrations.MIGRATION_12_13,
                Migrations.MIGRATION_13_14,

                Migration14To15,
                Migration15To16
            ).build()
        }
    }
}
