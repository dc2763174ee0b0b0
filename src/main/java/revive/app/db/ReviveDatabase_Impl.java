/*
 * Defines the app's Room database at schema version 16, with thirteen entity tables, two views and
 * eleven DAO getters. createOpenHelper wraps a RoomOpenHelper.Delegate that creates, drops and
 * validates that schema, and hands the result to the configured SQLite helper factory. The
 * delegate's onOpen stores the opened database and starts the invalidation tracker, which
 * createInvalidationTracker builds from the same table and view names. clearAllTables empties
 * every entity table in one transaction, then checkpoints and compacts the file. Each DAO getter
 * creates its instance once, on first call, and returns that instance afterwards; table names
 * repeat across createAllTables, dropAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker, so a schema change must touch all five together.
 */
package revive.app.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.ActorDao;
import app.data.MotionDaoImpl;
import app.data.CoverDao;
import app.data.CoverDaoImpl;
import app.data.LayoutCollectionDao;
import app.data.LayoutCollectionDao2;
import app.data.MotionActorDao;
import app.data.MotionActorDaoImpl;
import app.data.MotionCollectionDaoImpl;
import app.data.MotionDao;
import app.data.VideoRepository;
import app.data.OldFavouritesDao;
import app.data.OldFavouritesDaoImpl;
import app.data.SyncDao;

import app.photos.dao.ProcessedImageDao;
import app.photos.dao.ProcessedImageDaoImpl;
import app.photos.dao.RecentlyUsedPhotoDao;
import app.photos.dao.RecentlyUsedPhotoDaoImpl;

import clips.SavedClipsDao;
import clips.SavedClipsDaoImpl;

import sync.SyncInfoDao;
import sync.SyncInfoDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: subclasses ReviveDatabase and fills in the schema callbacks, the
 * invalidation tracker and the lazily built DAOs.
 */
public final class ReviveDatabase_Impl extends ReviveDatabase {
  /**
   * Every DAO field stays null until its getter first runs; volatile lets the getter's unlocked
   * null check see an instance fully built by another thread.
   */
  public volatile LayoutCollectionDao2 _layoutCollectionDao;

  /**
   * Holds a VideoRepository, which getMotionDao returns as its MotionDao.
   */
  public volatile VideoRepository _motionDao;

  public volatile MotionActorDaoImpl _motionActorDao;

  public volatile CoverDaoImpl _coverDao;

  public volatile SavedClipsDaoImpl _savedClipsDao;

  public volatile SyncInfoDaoImpl _syncInfoDao;

  public volatile ProcessedImageDaoImpl _processedImageDao;

  /**
   * Holds a MotionDaoImpl, which getActorDao returns as its ActorDao.
   */
  public volatile MotionDaoImpl _actorDao;

  public volatile RecentlyUsedPhotoDaoImpl _recentlyUsedPhotoDao;

  /**
   * Holds a MotionCollectionDaoImpl, which getSyncDao returns as its SyncDao.
   */
  public volatile MotionCollectionDaoImpl _motionCollectionDao;

  public volatile OldFavouritesDaoImpl _oldFavouritesDao;

  /**
   * Builds the SQLite open helper: the delegate below handles schema work, and config supplies the
   * context, file name and helper factory.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 16 is the schema version RoomOpenHelper compares with the stored database version to choose
    // between creating, migrating or just opening. The two hash strings passed after the delegate
    // are checked against room_master_table on open, and the first must equal the hash
    // createAllTables inserts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(16) {
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `layout_collection` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `audience` INTEGER NOT NULL, `with_see_all` INTEGER NOT NULL, `sort_index` INTEGER NOT NULL, `cursor` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `motion` (`video_id` TEXT NOT NULL, `id` INTEGER NOT NULL, `preview_url` TEXT NOT NULL, `video_url` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `created_date` INTEGER NOT NULL, `published_at` INTEGER NOT NULL, `is_favourite` INTEGER NOT NULL, `is_recently_viewed` INTEGER NOT NULL, `viewed_at` INTEGER, PRIMARY KEY(`video_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `motion_actor` (`id` TEXT NOT NULL, `preview_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // onValidateSchema expects seven cover columns, including a nullable link column that this
        // statement does not declare, so whatever creates link must run before validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cover` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `preview_url` TEXT NOT NULL, `audience` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Runs against the fresh database right after cover is created and before the remaining
        // tables, so it sees cover but none of the tables below.
        app.db.migration.Migration15To16.INSTANCE.migrate(db);
        // The id column has no NOT NULL, so validation records it as nullable with primary key
        // position 1; inserting a row with a null id lets SQLite assign the next AUTOINCREMENT
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `saved_clip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `video_url` TEXT NOT NULL, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `collection_id` INTEGER, `motion_id` INTEGER, `created_at` INTEGER NOT NULL, `motion_video_id` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_searches` (`query` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`query`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `processed_image` (`path_url` TEXT NOT NULL, `has_face` INTEGER NOT NULL, `sort_index` INTEGER NOT NULL, PRIMARY KEY(`path_url`))");
        // Validation for processed_image expects this exact index name, uniqueness and single
        // ascending path_url column, so renaming it here alone fails the schema check.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_processed_image_path_url` ON `processed_image` (`path_url`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `new_motions_info` (`motion_id` INTEGER NOT NULL, `is_seen` INTEGER NOT NULL, `published_at` INTEGER NOT NULL, PRIMARY KEY(`motion_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `recently_used_photos` (`file_path` TEXT NOT NULL, `used_at` INTEGER NOT NULL, `photo_source` TEXT, `original_uri` TEXT NOT NULL, PRIMARY KEY(`original_uri`))");
        // The composite key lets one motion belong to many collections, once per collection, with
        // its own sort_index, is_pro, animate_count and effect in each.
        db.execSQL("CREATE TABLE IF NOT EXISTS `motion_collection_cross_ref` (`motion_video_id` TEXT NOT NULL, `collection_id` INTEGER NOT NULL, `sort_index` INTEGER NOT NULL, `is_pro` INTEGER NOT NULL, `animate_count` INTEGER NOT NULL, `effect` INTEGER NOT NULL, PRIMARY KEY(`motion_video_id`, `collection_id`))");
        // Pairs actors with motions by text ids; the pair forms the key, so the same link cannot
        // be stored twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS `motion_actor_cross_ref` (`actor_id` TEXT NOT NULL, `motion_video_id` TEXT NOT NULL, PRIMARY KEY(`actor_id`, `motion_video_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cover_collection_cross_ref` (`cover_id` INTEGER NOT NULL, `collection_id` INTEGER NOT NULL, `sort_index` INTEGER NOT NULL, PRIMARY KEY(`cover_id`, `collection_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `old_favourites` (`id` INTEGER NOT NULL, `collection_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `collection_id`))");
        // Yields one row per motion and collection pair: a motion in collections 3 and 7 gives two
        // rows, and a motion without a cross_ref row gives none. Without IF NOT EXISTS this needs
        // the view absent, and its text must match the ViewInfo string in onValidateSchema
        // exactly.
        db.execSQL("CREATE VIEW `motion_view` AS select motion.*, cross_ref.* from motion inner join motion_collection_cross_ref as cross_ref on motion.video_id == cross_ref.motion_video_id");
        // Only collection_id and sort_index come from the cross reference, so each row is a cover
        // plus its placement in one collection; like motion_view, it must be absent beforehand and
        // match its ViewInfo text.
        db.execSQL("CREATE VIEW `cover_view` AS select cover.*, cross_ref.collection_id as collection_id, cross_ref.sort_index as sort_index from cover inner join cover_collection_cross_ref as cross_ref on cover.id == cross_ref.cover_id");
        // Room's bookkeeping table; row 42 holds the schema identity hash checked on later opens.
        // It is left out of dropAllTables and clearAllTables, so the hash survives both.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9fda9c3db60246ab1362efd8c1880584')");
      }

      // Called for a destructive migration; it removes every entity table and view so
      // createAllTables can rebuild them from empty.
      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `layout_collection`");
        db.execSQL("DROP TABLE IF EXISTS `motion`");
        db.execSQL("DROP TABLE IF EXISTS `motion_actor`");
        db.execSQL("DROP TABLE IF EXISTS `cover`");
        db.execSQL("DROP TABLE IF EXISTS `saved_clip`");
        db.execSQL("DROP TABLE IF EXISTS `recent_searches`");
        db.execSQL("DROP TABLE IF EXISTS `processed_image`");
        db.execSQL("DROP TABLE IF EXISTS `new_motions_info`");
        db.execSQL("DROP TABLE IF EXISTS `recently_used_photos`");
        db.execSQL("DROP TABLE IF EXISTS `motion_collection_cross_ref`");
        db.execSQL("DROP TABLE IF EXISTS `motion_actor_cross_ref`");
        db.execSQL("DROP TABLE IF EXISTS `cover_collection_cross_ref`");
        db.execSQL("DROP TABLE IF EXISTS `old_favourites`");
        // Views are dropped with the tables; recreating a table does not recreate a view that
        // depends on it.
        db.execSQL("DROP VIEW IF EXISTS `motion_view`");
        db.execSQL("DROP VIEW IF EXISTS `cover_view`");
        // Registered callbacks hear about the destructive migration only after every table and
        // view is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public final void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // only checks that no callback is null
            mCallbacks.get(_i).getClass();
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker starts and before callbacks run, since both may
        // use the database at once.
        mDatabase = db;
        // Starting the tracker before user callbacks means writes made inside onOpen callbacks
        // already reach observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      // Runs after migrations; DBUtil.dropFtsSyncTriggers removes Room's FTS sync triggers, and
      // this schema registers no FTS tables, as the empty shadow table map in
      // createInvalidationTracker shows.
      @Override
      public final void onPostMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks the live schema against the expected one, returning at the first mismatch and
      // naming the entity class together with Expected and Found dumps.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each table block follows one pattern: Column(name, type, notNull, primaryKeyPosition,
        // default, origin), where position 0 means not in the key and 1, 2 give order within the
        // key; the expected TableInfo is then compared with TableInfo.read from the database.
        final HashMap<String, TableInfo.Column> _columnsLayoutCollection = new HashMap<String, TableInfo.Column>(6);
        _columnsLayoutCollection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutCollection.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutCollection.put("audience", new TableInfo.Column("audience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutCollection.put("with_see_all", new TableInfo.Column("with_see_all", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutCollection.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutCollection.put("cursor", new TableInfo.Column("cursor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected here, so any foreign key or index on the live
        // table also counts as a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayoutCollection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLayoutCollection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayoutCollection = new TableInfo("layout_collection", _columnsLayoutCollection, _foreignKeysLayoutCollection, _indicesLayoutCollection);
        final TableInfo _existingLayoutCollection = TableInfo.read(db, "layout_collection");
        // TableInfo equality covers columns, keys and indices; when the table is missing, the
        // Found dump shows an empty description rather than throwing.
        if (! _infoLayoutCollection.equals(_existingLayoutCollection)) {
          return new RoomOpenHelper.ValidationResult(false, "layout_collection(revive.app.feature.home.data.model.local.LayoutCollectionEntity).\n"
                  + " Expected:\n" + _infoLayoutCollection + "\n"
                  + " Found:\n" + _existingLayoutCollection);
        }
        // Eleven columns with video_id as the sole key; id is an ordinary NOT NULL integer, so two
        // rows may share it.
        final HashMap<String, TableInfo.Column> _columnsMotion = new HashMap<String, TableInfo.Column>(11);
        _columnsMotion.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotion.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotion.put("preview_url", new TableInfo.Column("preview_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotion.put("video_url", new TableInfo.Column("video_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotion.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotion.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotion.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotion.put("published_at", new TableInfo.Column("published_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotion.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotion.put("is_recently_viewed", new TableInfo.Column("is_recently_viewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // viewed_at is the only nullable motion column, matching the CREATE statement, which
        // leaves it without NOT NULL.
        _columnsMotion.put("viewed_at", new TableInfo.Column("viewed_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMotion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMotion = new TableInfo("motion", _columnsMotion, _foreignKeysMotion, _indicesMotion);
        final TableInfo _existingMotion = TableInfo.read(db, "motion");
        if (! _infoMotion.equals(_existingMotion)) {
          return new RoomOpenHelper.ValidationResult(false, "motion(revive.app.feature.home.data.model.local.MotionEntity).\n"
                  + " Expected:\n" + _infoMotion + "\n"
                  + " Found:\n" + _existingMotion);
        }
        final HashMap<String, TableInfo.Column> _columnsMotionActor = new HashMap<String, TableInfo.Column>(2);
        _columnsMotionActor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotionActor.put("preview_url", new TableInfo.Column("preview_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMotionActor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMotionActor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMotionActor = new TableInfo("motion_actor", _columnsMotionActor, _foreignKeysMotionActor, _indicesMotionActor);
        final TableInfo _existingMotionActor = TableInfo.read(db, "motion_actor");
        if (! _infoMotionActor.equals(_existingMotionActor)) {
          return new RoomOpenHelper.ValidationResult(false, "motion_actor(revive.app.feature.home.data.model.local.ActorEntity).\n"
                  + " Expected:\n" + _infoMotionActor + "\n"
                  + " Found:\n" + _existingMotionActor);
        }
        // Seven columns are put into a map sized 6; HashMap grows as needed, so the count need not
        // match the sizing.
        final HashMap<String, TableInfo.Column> _columnsCover = new HashMap<String, TableInfo.Column>(6);
        _columnsCover.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCover.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCover.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCover.put("preview_url", new TableInfo.Column("preview_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCover.put("audience", new TableInfo.Column("audience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCover.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // link is expected as nullable TEXT, and the cover CREATE statement in createAllTables
        // does not declare it.
        _columnsCover.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCover = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCover = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCover = new TableInfo("cover", _columnsCover, _foreignKeysCover, _indicesCover);
        final TableInfo _existingCover = TableInfo.read(db, "cover");
        if (! _infoCover.equals(_existingCover)) {
          return new RoomOpenHelper.ValidationResult(false, "cover(revive.app.feature.home.data.model.local.CoverEntity).\n"
                  + " Expected:\n" + _infoCover + "\n"
                  + " Found:\n" + _existingCover);
        }
        // Mirrors saved_clip; only video_url, height, width and created_at are NOT NULL, so the
        // three link columns may all be null.
        final HashMap<String, TableInfo.Column> _columnsSavedClip = new HashMap<String, TableInfo.Column>(8);
        // notNull false with position 1 matches INTEGER PRIMARY KEY AUTOINCREMENT, which lacks an
        // explicit NOT NULL.
        _columnsSavedClip.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedClip.put("video_url", new TableInfo.Column("video_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedClip.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedClip.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedClip.put("collection_id", new TableInfo.Column("collection_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedClip.put("motion_id", new TableInfo.Column("motion_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedClip.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedClip.put("motion_video_id", new TableInfo.Column("motion_video_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedClip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedClip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedClip = new TableInfo("saved_clip", _columnsSavedClip, _foreignKeysSavedClip, _indicesSavedClip);
        final TableInfo _existingSavedClip = TableInfo.read(db, "saved_clip");
        if (! _infoSavedClip.equals(_existingSavedClip)) {
          return new RoomOpenHelper.ValidationResult(false, "saved_clip(revive.app.feature.profile.clips.data.model.SavedClipEntity).\n"
                  + " Expected:\n" + _infoSavedClip + "\n"
                  + " Found:\n" + _existingSavedClip);
        }
        // query is the key, so a repeated search string refers to the same row, and its timestamp
        // can be updated instead of adding a second row.
        final HashMap<String, TableInfo.Column> _columnsRecentSearches = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentSearches.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearches.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearches = new TableInfo("recent_searches", _columnsRecentSearches, _foreignKeysRecentSearches, _indicesRecentSearches);
        final TableInfo _existingRecentSearches = TableInfo.read(db, "recent_searches");
        if (! _infoRecentSearches.equals(_existingRecentSearches)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_searches(revive.app.feature.search.data.local.model.RecentSearchEntity).\n"
                  + " Expected:\n" + _infoRecentSearches + "\n"
                  + " Found:\n" + _existingRecentSearches);
        }
        final HashMap<String, TableInfo.Column> _columnsProcessedImage = new HashMap<String, TableInfo.Column>(3);
        _columnsProcessedImage.put("path_url", new TableInfo.Column("path_url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessedImage.put("has_face", new TableInfo.Column("has_face", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessedImage.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProcessedImage = new HashSet<TableInfo.ForeignKey>(0);
        // The one table here with an expected index, sized for its single entry.
        final HashSet<TableInfo.Index> _indicesProcessedImage = new HashSet<TableInfo.Index>(1);
        // Unique, on path_url, ascending, under the same name as the CREATE INDEX statement in
        // createAllTables.
        _indicesProcessedImage.add(new TableInfo.Index("index_processed_image_path_url", true, Arrays.asList("path_url"), Arrays.asList("ASC")));
        final TableInfo _infoProcessedImage = new TableInfo("processed_image", _columnsProcessedImage, _foreignKeysProcessedImage, _indicesProcessedImage);
        final TableInfo _existingProcessedImage = TableInfo.read(db, "processed_image");
        if (! _infoProcessedImage.equals(_existingProcessedImage)) {
          return new RoomOpenHelper.ValidationResult(false, "processed_image(revive.app.feature.carousel.data.model.detector.ProcessedImage).\n"
                  + " Expected:\n" + _infoProcessedImage + "\n"
                  + " Found:\n" + _existingProcessedImage);
        }
        // Keyed by the integer motion_id, unlike motion itself, which is keyed by the text
        // video_id.
        final HashMap<String, TableInfo.Column> _columnsNewMotionsInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsNewMotionsInfo.put("motion_id", new TableInfo.Column("motion_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMotionsInfo.put("is_seen", new TableInfo.Column("is_seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMotionsInfo.put("published_at", new TableInfo.Column("published_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewMotionsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewMotionsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewMotionsInfo = new TableInfo("new_motions_info", _columnsNewMotionsInfo, _foreignKeysNewMotionsInfo, _indicesNewMotionsInfo);
        final TableInfo _existingNewMotionsInfo = TableInfo.read(db, "new_motions_info");
        if (! _infoNewMotionsInfo.equals(_existingNewMotionsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "new_motions_info(revive.app.feature.home.data.model.local.NewMotionInfoEntity).\n"
                  + " Expected:\n" + _infoNewMotionsInfo + "\n"
                  + " Found:\n" + _existingNewMotionsInfo);
        }
        // file_path is not part of the key; two rows may share a path as long as original_uri
        // differs.
        final HashMap<String, TableInfo.Column> _columnsRecentlyUsedPhotos = new HashMap<String, TableInfo.Column>(4);
        _columnsRecentlyUsedPhotos.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyUsedPhotos.put("used_at", new TableInfo.Column("used_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyUsedPhotos.put("photo_source", new TableInfo.Column("photo_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // original_uri is the key at position 1 although it is put last; map order does not
        // matter, only the stored positions do.
        _columnsRecentlyUsedPhotos.put("original_uri", new TableInfo.Column("original_uri", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentlyUsedPhotos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentlyUsedPhotos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentlyUsedPhotos = new TableInfo("recently_used_photos", _columnsRecentlyUsedPhotos, _foreignKeysRecentlyUsedPhotos, _indicesRecentlyUsedPhotos);
        final TableInfo _existingRecentlyUsedPhotos = TableInfo.read(db, "recently_used_photos");
        if (! _infoRecentlyUsedPhotos.equals(_existingRecentlyUsedPhotos)) {
          return new RoomOpenHelper.ValidationResult(false, "recently_used_photos(revive.app.feature.carousel.data.model.media.RecentlyUsedPhotoEntity).\n"
                  + " Expected:\n" + _infoRecentlyUsedPhotos + "\n"
                  + " Found:\n" + _existingRecentlyUsedPhotos);
        }
        final HashMap<String, TableInfo.Column> _columnsMotionCollectionCrossRef = new HashMap<String, TableInfo.Column>(6);
        _columnsMotionCollectionCrossRef.put("motion_video_id", new TableInfo.Column("motion_video_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 makes collection_id the second key column, matching PRIMARY
        // KEY(motion_video_id, collection_id).
        _columnsMotionCollectionCrossRef.put("collection_id", new TableInfo.Column("collection_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotionCollectionCrossRef.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotionCollectionCrossRef.put("is_pro", new TableInfo.Column("is_pro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotionCollectionCrossRef.put("animate_count", new TableInfo.Column("animate_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotionCollectionCrossRef.put("effect", new TableInfo.Column("effect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMotionCollectionCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMotionCollectionCrossRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMotionCollectionCrossRef = new TableInfo("motion_collection_cross_ref", _columnsMotionCollectionCrossRef, _foreignKeysMotionCollectionCrossRef, _indicesMotionCollectionCrossRef);
        final TableInfo _existingMotionCollectionCrossRef = TableInfo.read(db, "motion_collection_cross_ref");
        if (! _infoMotionCollectionCrossRef.equals(_existingMotionCollectionCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "motion_collection_cross_ref(revive.app.feature.home.data.model.local.crossref.MotionCollectionCrossRef).\n"
                  + " Expected:\n" + _infoMotionCollectionCrossRef + "\n"
                  + " Found:\n" + _existingMotionCollectionCrossRef);
        }
        // Both columns form the key, actor_id first, so the same actor and motion pair is stored
        // once.
        final HashMap<String, TableInfo.Column> _columnsMotionActorCrossRef = new HashMap<String, TableInfo.Column>(2);
        _columnsMotionActorCrossRef.put("actor_id", new TableInfo.Column("actor_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotionActorCrossRef.put("motion_video_id", new TableInfo.Column("motion_video_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMotionActorCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMotionActorCrossRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMotionActorCrossRef = new TableInfo("motion_actor_cross_ref", _columnsMotionActorCrossRef, _foreignKeysMotionActorCrossRef, _indicesMotionActorCrossRef);
        final TableInfo _existingMotionActorCrossRef = TableInfo.read(db, "motion_actor_cross_ref");
        if (! _infoMotionActorCrossRef.equals(_existingMotionActorCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "motion_actor_cross_ref(revive.app.feature.home.data.model.local.crossref.MotionActorCrossRef).\n"
                  + " Expected:\n" + _infoMotionActorCrossRef + "\n"
                  + " Found:\n" + _existingMotionActorCrossRef);
        }
        // cover_id then collection_id form the key, so a cover appears at most once in each
        // collection.
        final HashMap<String, TableInfo.Column> _columnsCoverCollectionCrossRef = new HashMap<String, TableInfo.Column>(3);
        _columnsCoverCollectionCrossRef.put("cover_id", new TableInfo.Column("cover_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverCollectionCrossRef.put("collection_id", new TableInfo.Column("collection_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverCollectionCrossRef.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoverCollectionCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoverCollectionCrossRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoverCollectionCrossRef = new TableInfo("cover_collection_cross_ref", _columnsCoverCollectionCrossRef, _foreignKeysCoverCollectionCrossRef, _indicesCoverCollectionCrossRef);
        final TableInfo _existingCoverCollectionCrossRef = TableInfo.read(db, "cover_collection_cross_ref");
        if (! _infoCoverCollectionCrossRef.equals(_existingCoverCollectionCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "cover_collection_cross_ref(revive.app.feature.home.data.model.local.crossref.CoverCollectionCrossRef).\n"
                  + " Expected:\n" + _infoCoverCollectionCrossRef + "\n"
                  + " Found:\n" + _existingCoverCollectionCrossRef);
        }
        // Both integer columns form the key, so one id can be listed under several collections.
        final HashMap<String, TableInfo.Column> _columnsOldFavourites = new HashMap<String, TableInfo.Column>(2);
        _columnsOldFavourites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOldFavourites.put("collection_id", new TableInfo.Column("collection_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOldFavourites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOldFavourites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOldFavourites = new TableInfo("old_favourites", _columnsOldFavourites, _foreignKeysOldFavourites, _indicesOldFavourites);
        final TableInfo _existingOldFavourites = TableInfo.read(db, "old_favourites");
        if (! _infoOldFavourites.equals(_existingOldFavourites)) {
          return new RoomOpenHelper.ValidationResult(false, "old_favourites(revive.app.feature.home.data.model.local.OldFavouriteInfo).\n"
                  + " Expected:\n" + _infoOldFavourites + "\n"
                  + " Found:\n" + _existingOldFavourites);
        }
        // ViewInfo compares the view name and its SQL text, so even a whitespace change in the
        // CREATE VIEW string of createAllTables without the same change here fails validation.
        final ViewInfo _infoMotionView = new ViewInfo("motion_view", "CREATE VIEW `motion_view` AS select motion.*, cross_ref.* from motion inner join motion_collection_cross_ref as cross_ref on motion.video_id == cross_ref.motion_video_id");
        final ViewInfo _existingMotionView = ViewInfo.read(db, "motion_view");
        if (! _infoMotionView.equals(_existingMotionView)) {
          return new RoomOpenHelper.ValidationResult(false, "motion_view(revive.app.feature.home.data.model.local.view.MotionView).\n"
                  + " Expected:\n" + _infoMotionView + "\n"
                  + " Found:\n" + _existingMotionView);
        }
        // The expected SQL must match the cover_view text in createAllTables exactly.
        final ViewInfo _infoCoverView = new ViewInfo("cover_view", "CREATE VIEW `cover_view` AS select cover.*, cross_ref.collection_id as collection_id, cross_ref.sort_index as sort_index from cover inner join cover_collection_cross_ref as cross_ref on cover.id == cross_ref.cover_id");
        final ViewInfo _existingCoverView = ViewInfo.read(db, "cover_view");
        if (! _infoCoverView.equals(_existingCoverView)) {
          return new RoomOpenHelper.ValidationResult(false, "cover_view(revive.app.feature.home.data.model.local.view.CoverView).\n"
                  + " Expected:\n" + _infoCoverView + "\n"
                  + " Found:\n" + _existingCoverView);
        }
        // Every table and view matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9fda9c3db60246ab1362efd8c1880584", "b8b50e5a7f1d8b23ebe0f20f8425d846");
    // name may be null; only the context is required before the factory is called.
    final Context _context = config.context;
    final String _name = config.name;
    // Fails fast before any helper exists, so no file is opened when the configuration lacks a
    // context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The two false flags are useNoBackupDirectory and allowDataLossOnRecovery, so the file stays
    // in the normal database directory and recovery may not drop data.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory in config decides the concrete helper; the callback built above drives every
    // create, migrate and open on it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Deletes all rows from every entity table while keeping the schema and room_master_table, then
   * compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries, since
    // the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    // Opening the writable database can itself trigger creation or migration through the callback
    // above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction makes the deletes all-or-nothing: if a DELETE throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every table back.
      super.beginTransaction();
      // Views are left out because they hold no rows of their own and empty along with their base
      // tables; the order does not matter, since no foreign keys are declared.
      for (String _table : new String[] {"layout_collection", "motion", "motion_actor", "cover", "saved_clip", "recent_searches", "processed_image", "new_motions_info", "recently_used_photos", "motion_collection_cross_ref", "motion_actor_cross_ref", "cover_collection_cross_ref", "old_favourites"}) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction always ends and its lock is released, even when a delete
      // fails.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead log pages into the main file before VACUUM; the cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, and beginTransaction nests, so a caller's outer
      // transaction keeps inTransaction true and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lists the tables observers can watch and maps each view to the tables it reads.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Empty because the schema has no FTS tables and so no shadow tables to redirect.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // With this map, an observer of motion_view is notified when motion or
    // motion_collection_cross_ref changes, and likewise for cover_view.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    HashSet<String> _set_0 = new HashSet<String>(2);
    _set_0.add("motion");
    _set_0.add("motion_collection_cross_ref");
    _viewTables.put("motion_view", _set_0);
    HashSet<String> _set_1 = new HashSet<String>(2);
    _set_1.add("cover");
    _set_1.add("cover_collection_cross_ref");
    _viewTables.put("cover_view", _set_1);
    // These table names must match the CREATE statements; a table missing here would never notify
    // its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "layout_collection","motion","motion_actor","cover","saved_clip","recent_searches","processed_image","new_motions_info","recently_used_photos","motion_collection_cross_ref","motion_actor_cross_ref","cover_collection_cross_ref","old_favourites");
  }

  /**
   * Maps each DAO type to the type converters it needs; all lists are empty, so no converter has
   * to be supplied when the database is built.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LayoutCollectionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MotionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MotionActorDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CoverDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SavedClipsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SyncInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProcessedImageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ActorDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecentlyUsedPhotoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SyncDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OldFavouritesDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set because getAutoMigrations declares none that would need a spec.
   */
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No automatic migrations; version changes rely on migrations supplied in the configuration, or
   * on a destructive rebuild.
   */
  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Double-checked locking: the unlocked read serves the common case, and the second check inside
   * the lock keeps two racing threads from building two instances.
   */
  @Override
  public final LayoutCollectionDao getLayoutCollectionDao() {
    if (_layoutCollectionDao != null) {
      return _layoutCollectionDao;
    } else {
      // Locks on the database itself, so all DAO getters share one monitor during first creation.
      synchronized(this) {
        if(_layoutCollectionDao == null) {
          _layoutCollectionDao = new LayoutCollectionDao2(this);
        }
        return _layoutCollectionDao;
      }
    }
  }

  /**
   * Returns the VideoRepository held in _motionDao, built once with this database.
   */
  @Override
  public final MotionDao getMotionDao() {
    if (_motionDao != null) {
      return _motionDao;
    } else {
      synchronized(this) {
        if(_motionDao == null) {
          _motionDao = new VideoRepository(this);
        }
        return _motionDao;
      }
    }
  }

  /**
   * Same lazy pattern: builds MotionActorDaoImpl once and returns it on every later call.
   */
  @Override
  public final MotionActorDao getMotionActorDao() {
    if (_motionActorDao != null) {
      return _motionActorDao;
    } else {
      synchronized(this) {
        if(_motionActorDao == null) {
          _motionActorDao = new MotionActorDaoImpl(this);
        }
        return _motionActorDao;
      }
    }
  }

  /**
   * Same lazy pattern for the cover DAO; later calls skip the lock once the field is set.
   */
  @Override
  public final CoverDao getCoverDao() {
    if (_coverDao != null) {
      return _coverDao;
    } else {
      synchronized(this) {
        if(_coverDao == null) {
          _coverDao = new CoverDaoImpl(this);
        }
        return _coverDao;
      }
    }
  }

  /**
   * Despite its name, returns the SavedClipsDaoImpl held in _savedClipsDao, typed as
   * SavedClipsDao.
   */
  @Override
  public final SavedClipsDao getSettingsDao() {
    if (_savedClipsDao != null) {
      return _savedClipsDao;
    } else {
      synchronized(this) {
        if(_savedClipsDao == null) {
          _savedClipsDao = new SavedClipsDaoImpl(this);
        }
        return _savedClipsDao;
      }
    }
  }

  /**
   * Builds SyncInfoDaoImpl once; the getter is typed as SyncInfoDao.
   */
  @Override
  public final SyncInfoDao getSyncInfoDao() {
    if (_syncInfoDao != null) {
      return _syncInfoDao;
    } else {
      synchronized(this) {
        if(_syncInfoDao == null) {
          _syncInfoDao = new SyncInfoDaoImpl(this);
        }
        return _syncInfoDao;
      }
    }
  }

  /**
   * Builds ProcessedImageDaoImpl once and returns that same instance on every later call.
   */
  @Override
  public final ProcessedImageDao getProcessedImageDao() {
    if (_processedImageDao != null) {
      return _processedImageDao;
    } else {
      synchronized(this) {
        if(_processedImageDao == null) {
          _processedImageDao = new ProcessedImageDaoImpl(this);
        }
        return _processedImageDao;
      }
    }
  }

  /**
   * Returns the MotionDaoImpl stored in _actorDao, typed as ActorDao.
   */
  @Override
  public final ActorDao getActorDao() {
    if (_actorDao != null) {
      return _actorDao;
    } else {
      synchronized(this) {
        if(_actorDao == null) {
          _actorDao = new MotionDaoImpl(this);
        }
        return _actorDao;
      }
    }
  }

  /**
   * Returns the RecentlyUsedPhotoDaoImpl held in _recentlyUsedPhotoDao, typed as
   * RecentlyUsedPhotoDao.
   */
  @Override
  public final RecentlyUsedPhotoDao getCacheDao() {
    if (_recentlyUsedPhotoDao != null) {
      return _recentlyUsedPhotoDao;
    } else {
      synchronized(this) {
        if(_recentlyUsedPhotoDao == null) {
          _recentlyUsedPhotoDao = new RecentlyUsedPhotoDaoImpl(this);
        }
        return _recentlyUsedPhotoDao;
      }
    }
  }

  /**
   * Returns the MotionCollectionDaoImpl stored in _motionCollectionDao, typed as SyncDao.
   */
  @Override
  public final SyncDao getSyncDao() {
    if (_motionCollectionDao != null) {
      return _motionCollectionDao;
    } else {
      synchronized(this) {
        if(_motionCollectionDao == null) {
          _motionCollectionDao = new MotionCollectionDaoImpl(this);
        }
        return _motionCollectionDao;
      }
    }
  }

  /**
   * Builds OldFavouritesDaoImpl once, by the same double-checked pattern as the other getters.
   */
  @Override
  public final OldFavouritesDao getOldFavouritesDao() {
    if (_oldFavouritesDao != null) {
      return _oldFavouritesDao;
    } else {
      synchronized(this) {
        if(_oldFavouritesDao == null) {
          _oldFavouritesDao = new OldFavouritesDaoImpl(this);
        }
        return _oldFavouritesDao;
      }
    }
  }
}
