/*
 * Reads and writes motion rows for a RoomDatabase: cursor rows from the motion table and the
 * motion_view view become MotionEntity, MotionView and MotionViewWithActors objects, and entities
 * become bound statement parameters. Writes go through three adapter fields inside a c()/o()/k()
 * bracket, wrapped in a callable handed to r2_2.m. Reads either run synchronously on the caller's
 * thread or are passed as callables to r2_2.n or r2_2.k. Every motion_view read walks its cursor
 * twice. The first pass gathers the distinct video_id values into a StringArrayMap of empty lists,
 * loadActors fills those lists, and the second pass builds the results. The three converter fields
 * are shared by every reader and adapter.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.compose.ui.platform.r2_2;
import androidx.compose.ui.platform.y_2;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import collection.KeyIterator;
import collection.StringArrayMap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import datetime.ComposerUtils;
import dbutil.ColumnIndex;
import dbutil.DbQueries;
import effect.EffectConverters;
import effect.Effect;
import entity.MotionActorEntity;
import entity.MotionEntity;
import entity.MotionEntityPartial;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import relation.MotionView;
import relation.MotionViewWithActors;
import room.InsertionAdapter;
import room.RoomDatabase;
import room.RoomSqlQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import sqlite.SupportSqlStatement;
import sqlutil.PlaceholderUtil;
import text.QueryBuilder;

public final class VideoRepository extends MotionDao {
    /**
     * The one database handle behind every query, statement and c()/o()/k() call in this class.
     * The constructor passes the same instance to the three adapters, so adapter writes and the
     * bracket around them act on one database.
     */
    public final RoomDatabase database;
    /**
     * Used only by insertAll. Its SQL is INSERT OR IGNORE, so an entity whose row would break a
     * table constraint, such as a duplicate key, is skipped. The row already stored stays as it
     * was.
     */
    public final MotionInsertAdapter insertAdapter;
    /**
     * Used only by updateAll. It rewrites all eleven motion columns of the row whose video_id
     * equals the entity's own video_id. An entity with no matching row changes nothing.
     */
    public final MotionUpdateAdapter updateAdapter;
    /**
     * Used only by updateMotions. It rewrites video_id, preview_url, video_url, title and subtitle
     * and leaves the dates and the two flags as stored.
     */
    public final MotionPartialUpdateAdapter partialUpdateAdapter;
    /**
     * Shared by every reader and both full-row adapters. Each use calls getClass() on the field
     * and then the static y_2.t (reading) or y_2.o (binding). The instance itself is never passed
     * to those static calls.
     */
    public final y_2 localDateTimeConverter = new y_2();
    /**
     * Read paths call getClass() on this field and then the static ComposerUtils.K. The adapters
     * instead compute published_at inline from the ZonedDateTime, after the same getClass() call.
     */
    public final ComposerUtils zonedDateTimeConverter = new ComposerUtils();
    /**
     * Used only when reading the effect column of motion_view. The int stored there is handed to
     * the static EffectConverters.M, which yields an Effect.
     */
    public final EffectConverters effectConverter = new EffectConverters();

    /**
     * All three adapters are built from the roomDatabase argument that is stored in database.
     * Every write and every read therefore goes to the same database object.
     */
    public VideoRepository(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new MotionInsertAdapter(roomDatabase);
        new AtomicBoolean(false);
        this.updateAdapter = new MotionUpdateAdapter(roomDatabase);
        this.partialUpdateAdapter = new MotionPartialUpdateAdapter(roomDatabase);
        new AtomicBoolean(false);
    }

    /**
     * The SQL is not fixed here: the caller supplies a SupportSQLiteQuery. MotionListQuery receives
     * both this repository and the provider. It is handed to r2_2.n with false, a new
     * CancellationSignal and the continuation, and r2_2.n's result is returned as is.
     */
    @Override
    public final Object query(SupportSQLiteQuery sqlQueryProvider, Continuation coroutineContinuation) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        return r2_2.n(this.database, false, cancellationSignal, new MotionListQuery(this, sqlQueryProvider), coroutineContinuation);
    }

    /**
     * The callable brackets the whole batch in one c()/k() pair. o() sits after insertAdapter.g
     * inside the try, so it runs only when g returns normally. k() sits in finally, so it runs
     * whether g returns or throws. When g throws, o() is skipped and the exception leaves call()
     * after k() has run. Unit.a is the callable's value on success.
     */
    @Override
    public final Object insert(List<? extends MotionEntity> motions, Continuation<? super Unit> continuation) {
        RoomDatabase roomDatabase = this.database;
        return r2_2.m(roomDatabase, new Callable<Object>() {
            @Override
            public final Object call() throws Exception {
                // This unqualified database is the outer field. VideoRepository.this.database on
                // the following lines names the same object.
                database.c();
                try {
                    VideoRepository.this.insertAdapter.g(motions);
                    // Placing o() after the insert and before return, inside try, is what ties it
                    // to success. Moving it into finally would run it even when g threw halfway
                    // through the list.
                    VideoRepository.this.database.o();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both exits of the try block: after return Unit.a and when g throws.
                    VideoRepository.this.database.k();
                }
            }
        }, continuation);
    }

    /**
     * Same bracket and ordering as insertAll, but updateAdapter's UPDATE matches each entity by
     * video_id. An entity whose video_id has no row updates zero rows without error, and the rest
     * of the list is still processed.
     */
    @Override
    public final Object update(List<? extends MotionEntity> motions, Continuation<? super Unit> continuation) {
        RoomDatabase roomDatabase = this.database;
        return r2_2.m(roomDatabase, new Callable<Object>() {
            @Override
            public final Object call() throws Exception {
                database.c();
                try {
                    // The raw (List) cast only drops the wildcard type before handing the list to
                    // the adapter's e method. The list object itself is passed unchanged.
                    VideoRepository.this.updateAdapter.e((List) motions);
                    VideoRepository.this.database.o();
                    return Unit.INSTANCE;
                } finally {
                    VideoRepository.this.database.k();
                }
            }
        }, continuation);
    }

    /**
     * Single-entity write. MotionEntityUpsertCallable receives this repository and the entity and
     * is run by r2_2.m with the continuation. No c()/k() bracket appears in this method itself.
     */
    @Override
    public final Object insertMotion(MotionEntity motionEntity, Continuation coroutineContinuation) {
        return r2_2.m(this.database, new MotionEntityUpsertCallable(this, motionEntity), coroutineContinuation);
    }

    /**
     * The SQL deletes every motion row whose video_id is absent from names, so the list gives the
     * rows to keep. For names a, b, c the statement has three parameters. Every row with a
     * video_id other than a, b or c is removed. With a non-empty list, a row whose video_id is
     * NULL fails the NOT IN test under SQL's null rules and survives.
     */
    @Override
    public final Object deleteMotionsByNames(List<String> names, Continuation<? super Unit> continuation) {
        RoomDatabase roomDatabase = this.database;
        return r2_2.m(roomDatabase, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // The SQL text is assembled in a StringBuilder because its parameter count depends
                // on names.size(). The binding loop below fills exactly that many indices, so both
                // sides must keep using the same list.
                StringBuilder g = QueryBuilder.g("delete from motion where video_id not in (");
                PlaceholderUtil.l(g, names.size());
                g.append(")");
                // Despite the variable name, this holds the compiled delete statement, produced by
                // database.d from the finished SQL string. Compiling and binding happen before c()
                // is called.
                SupportSqlStatement upsertFavouriteStmt = VideoRepository.this.database.d(g.toString());

                // Indices start at 1 and advance once per element, whether the element is null or
                // not. The element at list position i is therefore always bound at index i + 1:
                // for a, null, c the indices are 1, 2 and 3, with index 2 taking the Q0 branch.
                int index = 1;
                for (String name : names) {
                    if (name == null) {
                        upsertFavouriteStmt.Q0(index);
                    } else {
                        upsertFavouriteStmt.n0(index, name);
                    }
                    index += 1;
                }

                // Only executing the statement with s() falls inside the c()/k() bracket. An
                // exception while compiling or binding leaves call() before c() is ever reached,
                // so no k() is needed for it.
                VideoRepository.this.database.c();
                try {
                    upsertFavouriteStmt.s();
                    VideoRepository.this.database.o();
                    return Unit.INSTANCE;
                } finally {
                    VideoRepository.this.database.k();
                }
            }
        }, continuation);
    }

    /**
     * Asynchronous read of favourite motions, rows where is_favourite = 1, each paired with its
     * actors. The group by keeps one row per video_id; when several motion_view rows share a
     * video_id, SQLite returns one of them for the ungrouped columns. The callable runs both
     * cursor passes and loadActors inside one c()/o()/k() bracket and is handed to r2_2.n with
     * true and a new CancellationSignal.
     */
    @Override
    public Object getMotionSummaries(Continuation<? super List<MotionViewWithActors>> continuation) {
        // The statement has zero parameters. It is declared final because the anonymous Callable
        // below reads it and calls statement.h() in its inner finally.
        final RoomSqlQuery statement = RoomSqlQuery.g(0, "select * from motion_view where is_favourite = 1 group by video_id");
        CancellationSignal cancellationSignal = new CancellationSignal();
        return r2_2.n(database, true, cancellationSignal, new Callable<List<MotionViewWithActors>>() {
            @Override
            public List<MotionViewWithActors> call() throws Exception {
                // c() is called before the cursor is opened, so the main query and the junction
                // query in loadActors both run inside this one bracket.
                database.c();
                try {
                    // Here upsertFavouriteStmt is the result Cursor. DbQueries.b gets true in
                    // every read that later calls loadActors, and false in getMotion,
                    // getMotionByName and loadActors itself.
                    Cursor upsertFavouriteStmt = DbQueries.b(VideoRepository.this.database, statement, true);
                    try {
                        // ColumnIndex.b is called once per column name before any row is read.
                        // Both loops then use the stored ints, and later code that reads a column
                        // must look up its name here first.
                        int columnIndexVideoId = ColumnIndex.b(upsertFavouriteStmt, "video_id");
                        int columnIndexId = ColumnIndex.b(upsertFavouriteStmt, "id");
                        int columnIndexPreviewUrl = ColumnIndex.b(upsertFavouriteStmt, "preview_url");
                        int columnIndexVideoUrl = ColumnIndex.b(upsertFavouriteStmt, "video_url");
                        int columnIndexTitle = ColumnIndex.b(upsertFavouriteStmt, "title");
                        int columnIndexSubtitle = ColumnIndex.b(upsertFavouriteStmt, "subtitle");
                        int columnIndexCreatedDate = ColumnIndex.b(upsertFavouriteStmt, "created_date");
                        int columnIndexPublishedAt = ColumnIndex.b(upsertFavouriteStmt, "published_at");
                        int columnIndexIsFavourite = ColumnIndex.b(upsertFavouriteStmt, "is_favourite");
                        int columnIndexIsRecentlyViewed = ColumnIndex.b(upsertFavouriteStmt, "is_recently_viewed");
                        int columnIndexViewedAt = ColumnIndex.b(upsertFavouriteStmt, "viewed_at");
                        int columnIndexCollectionId = ColumnIndex.b(upsertFavouriteStmt, "collection_id");
                        int columnIndexSortIndex = ColumnIndex.b(upsertFavouriteStmt, "sort_index");
                        int columnIndexIsPro = ColumnIndex.b(upsertFavouriteStmt, "is_pro");
                        int columnIndexAnimateCount = ColumnIndex.b(upsertFavouriteStmt, "animate_count");
                        int columnIndexEffect = ColumnIndex.b(upsertFavouriteStmt, "effect");
                        // The first pass puts one entry per distinct video_id into _tmpMap, each
                        // holding an empty list. For rows with video_ids x, x, y the map ends with
                        // two keys, x and y. The two x rows later share one list object.
                        StringArrayMap<String, ArrayList<MotionActorEntity>> _tmpMap = new StringArrayMap<>();
                        while (upsertFavouriteStmt.moveToNext()) {
                            String _tmpKey;
                            if (!upsertFavouriteStmt.isNull(columnIndexVideoId)) {
                                _tmpKey = upsertFavouriteStmt.getString(columnIndexVideoId);
                            } else {
                                _tmpKey = null;
                            }
                            // The existence check keeps the first list for a repeated video_id.
                            // Putting unconditionally would replace that list with a new empty
                            // one, which is harmless only because no actors have been added yet.
                            ArrayList<MotionActorEntity> existing = _tmpMap.getOrDefault(_tmpKey, null);
                            if (existing == null) {
                                _tmpMap.put(_tmpKey, new ArrayList<MotionActorEntity>());
                            }
                        }
                        // Rewinds to before the first row so that the second loop's moveToNext
                        // starts again at row 0. Without the rewind the cursor would already be
                        // past the end and the method would return an empty list.
                        upsertFavouriteStmt.moveToPosition(-1);
                        // loadActors adds actors to the empty lists stored in _tmpMap. The second
                        // pass below only looks those lists up.
                        loadActors(_tmpMap);
                        // Presized to getCount() because the loop adds exactly one
                        // MotionViewWithActors per cursor row, including rows whose motionView
                        // ends up null.
                        ArrayList<MotionViewWithActors> motions = new ArrayList<MotionViewWithActors>(upsertFavouriteStmt.getCount());
                        while (upsertFavouriteStmt.moveToNext()) {
                            MotionView motionView;
                            // motionView is null only when all sixteen mapped columns are NULL. A
                            // single non-null column sends the row to the else branch. There id,
                            // collection_id, sort_index and the flag columns are read with getLong
                            // or getInt without a NULL check.
                            if (upsertFavouriteStmt.isNull(columnIndexVideoId) && upsertFavouriteStmt.isNull(columnIndexId) && upsertFavouriteStmt.isNull(columnIndexPreviewUrl) && upsertFavouriteStmt.isNull(columnIndexVideoUrl) && upsertFavouriteStmt.isNull(columnIndexTitle) && upsertFavouriteStmt.isNull(columnIndexSubtitle) && upsertFavouriteStmt.isNull(columnIndexCreatedDate) && upsertFavouriteStmt.isNull(columnIndexPublishedAt) && upsertFavouriteStmt.isNull(columnIndexIsFavourite) && upsertFavouriteStmt.isNull(columnIndexIsRecentlyViewed) && upsertFavouriteStmt.isNull(columnIndexViewedAt) && upsertFavouriteStmt.isNull(columnIndexCollectionId) && upsertFavouriteStmt.isNull(columnIndexSortIndex) && upsertFavouriteStmt.isNull(columnIndexIsPro) && upsertFavouriteStmt.isNull(columnIndexAnimateCount) && upsertFavouriteStmt.isNull(columnIndexEffect)) {
                                motionView = null;
                            } else {
                                String videoId;
                                if (upsertFavouriteStmt.isNull(columnIndexVideoId)) {
                                    videoId = null;
                                } else {
                                    videoId = upsertFavouriteStmt.getString(columnIndexVideoId);
                                }
                                // Read with getLong without a NULL test, unlike the text columns
                                // around it.
                                long id = upsertFavouriteStmt.getLong(columnIndexId);
                                String previewUrl;
                                if (upsertFavouriteStmt.isNull(columnIndexPreviewUrl)) {
                                    previewUrl = null;
                                } else {
                                    previewUrl = upsertFavouriteStmt.getString(columnIndexPreviewUrl);
                                }
                                String videoUrl;
                                if (upsertFavouriteStmt.isNull(columnIndexVideoUrl)) {
                                    videoUrl = null;
                                } else {
                                    videoUrl = upsertFavouriteStmt.getString(columnIndexVideoUrl);
                                }
                                String title;
                                if (upsertFavouriteStmt.isNull(columnIndexTitle)) {
                                    title = null;
                                } else {
                                    title = upsertFavouriteStmt.getString(columnIndexTitle);
                                }
                                String subtitle;
                                if (upsertFavouriteStmt.isNull(columnIndexSubtitle)) {
                                    subtitle = null;
                                } else {
                                    subtitle = upsertFavouriteStmt.getString(columnIndexSubtitle);
                                }
                                // The variable named duration holds the created_date column, or
                                // null when that column is NULL. Its LocalDateTime from y_2.t must
                                // be non-null. Otherwise the IllegalStateException below aborts
                                // the whole read, not just this row, and o() is skipped.
                                Long duration;
                                if (upsertFavouriteStmt.isNull(columnIndexCreatedDate)) {
                                    duration = null;
                                } else {
                                    duration = upsertFavouriteStmt.getLong(columnIndexCreatedDate);
                                }
                                // getClass() only dereferences the converter field. The conversion
                                // itself is the static y_2.t, which takes the Long and not the
                                // instance.
                                localDateTimeConverter.getClass();
                                LocalDateTime localDateTime = y_2.t(duration);
                                if (localDateTime == null) {
                                    throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                                }
                                // published_at is read as a plain long, with no NULL test, and
                                // ComposerUtils.K turns it into the ZonedDateTime. Unlike
                                // created_date, that result is not checked for null.
                                long publishedAtSeconds = upsertFavouriteStmt.getLong(columnIndexPublishedAt);
                                zonedDateTimeConverter.getClass();
                                ZonedDateTime zonedDateTime = ComposerUtils.toZonedDateTime(publishedAtSeconds);
                                // Flags are stored as integers and any nonzero value reads as
                                // true. 1, 2 and -1 all give true, and only 0 gives false.
                                boolean isFavourite = upsertFavouriteStmt.getInt(columnIndexIsFavourite) != 0;
                                boolean isRecentlyViewed = upsertFavouriteStmt.getInt(columnIndexIsRecentlyViewed) != 0;
                                Long viewedAtValue;
                                if (upsertFavouriteStmt.isNull(columnIndexViewedAt)) {
                                    viewedAtValue = null;
                                } else {
                                    viewedAtValue = upsertFavouriteStmt.getLong(columnIndexViewedAt);
                                }
                                localDateTimeConverter.getClass();
                                // viewed_at goes through the same y_2.t as created_date, but a
                                // null result is kept and passed into MotionView rather than
                                // rejected.
                                LocalDateTime localDateTime2 = y_2.t(viewedAtValue);
                                long collectionId = upsertFavouriteStmt.getLong(columnIndexCollectionId);
                                int sortIndex = upsertFavouriteStmt.getInt(columnIndexSortIndex);
                                boolean isPro = upsertFavouriteStmt.getInt(columnIndexIsPro) != 0;
                                long animateCount = upsertFavouriteStmt.getLong(columnIndexAnimateCount);
                                // effect is read with getInt and mapped by EffectConverters.M. The
                                // mapping from stored int to Effect lives entirely in that call.
                                int effectValue = upsertFavouriteStmt.getInt(columnIndexEffect);
                                effectConverter.getClass();
                                Effect effect = EffectConverters.toEffect(effectValue);
                                // The argument order differs from the column order. collectionId
                                // comes third, right after id, and the flags and dates follow the
                                // text fields in a different order than the select. Adding a
                                // column means matching the MotionView constructor, not the
                                // cursor.
                                motionView = new MotionView(videoId, id, collectionId, previewUrl, videoUrl, title, subtitle, isFavourite, sortIndex, isPro, localDateTime, zonedDateTime, isRecentlyViewed, localDateTime2, animateCount, effect);
                            }
                            // The list is found by the video_id string read from the cursor again,
                            // not by the videoId local, which exists only in the else branch. Rows
                            // sharing a video_id therefore receive the same list object.
                            ArrayList<MotionActorEntity> actors = _tmpMap.getOrDefault(upsertFavouriteStmt.getString(columnIndexVideoId), null);
                            // A key with no entry yields null from getOrDefault. Such a row gets a
                            // new empty list, so MotionViewWithActors never receives a null actor
                            // list.
                            if (actors == null) {
                                actors = new ArrayList<MotionActorEntity>();
                            }
                            motions.add(new MotionViewWithActors(motionView, actors));
                        }
                        // Reached only after every row was built. A null created_date in any row
                        // throws before this point, so o() is skipped and the outer finally calls
                        // k() alone.
                        database.o();
                        return motions;
                    } finally {
                        // The inner finally closes the cursor and calls statement.h() before the
                        // outer finally calls k(). The cursor is therefore closed before the
                        // bracket ends, on success and on failure.
                        upsertFavouriteStmt.close();
                        statement.h();
                    }
                } finally {
                    database.k();
                }
            }
        }, continuation);
    }

    /**
     * Same favourite query as getMotionSummaries, but returned as a Flow built by r2_2.k instead
     * of a single result. The string array lists motion_view, which the query reads, and the two
     * actor tables that loadActors joins. VideoMotionsOnceQuery receives this repository and the
     * statement.
     */
    @Override
    public Flow observeMotions() {
        RoomSqlQuery statement = RoomSqlQuery.g(0, "select * from motion_view where is_favourite = 1 group by video_id");
        // Any table read while mapping rows belongs in this array alongside the ones listed. A new
        // join in loadActors would need its table added here too.
        return r2_2.k(this.database, true, new String[]{"motion_actor_cross_ref", "motion_actor", "motion_view"}, new VideoMotionsOnceQuery(this, statement));
    }

    /**
     * Synchronous read on the caller's thread. It returns only rows with is_recently_viewed = 1,
     * one per video_id, not every motion. The two-pass body matches getMotionSummaries, so a
     * change to the mapping belongs in both places.
     */
    @Override
    public ArrayList<MotionViewWithActors> getAllMotions() {
        RoomSqlQuery statement = RoomSqlQuery.g(0, "select * from motion_view where is_recently_viewed = 1 group by video_id");
        // b() comes before c(). Every synchronous public read in this class calls b() first, while
        // the asynchronous callables go straight to c().
        this.database.b();
        this.database.c();
        try {
            Cursor upsertFavouriteStmt = DbQueries.b(this.database, statement, true);
            try {
                int columnIndexVideoId = ColumnIndex.b(upsertFavouriteStmt, "video_id");
                int columnIndexId = ColumnIndex.b(upsertFavouriteStmt, "id");
                int columnIndexPreviewUrl = ColumnIndex.b(upsertFavouriteStmt, "preview_url");
                int columnIndexVideoUrl = ColumnIndex.b(upsertFavouriteStmt, "video_url");
                int columnIndexTitle = ColumnIndex.b(upsertFavouriteStmt, "title");
                int columnIndexSubtitle = ColumnIndex.b(upsertFavouriteStmt, "subtitle");
                int columnIndexCreatedDate = ColumnIndex.b(upsertFavouriteStmt, "created_date");
                int columnIndexPublishedAt = ColumnIndex.b(upsertFavouriteStmt, "published_at");
                int columnIndexIsFavourite = ColumnIndex.b(upsertFavouriteStmt, "is_favourite");
                int columnIndexIsRecentlyViewed = ColumnIndex.b(upsertFavouriteStmt, "is_recently_viewed");
                int columnIndexViewedAt = ColumnIndex.b(upsertFavouriteStmt, "viewed_at");
                int columnIndexCollectionId = ColumnIndex.b(upsertFavouriteStmt, "collection_id");
                int columnIndexSortIndex = ColumnIndex.b(upsertFavouriteStmt, "sort_index");
                int columnIndexIsPro = ColumnIndex.b(upsertFavouriteStmt, "is_pro");
                int columnIndexAnimateCount = ColumnIndex.b(upsertFavouriteStmt, "animate_count");
                int columnIndexEffect = ColumnIndex.b(upsertFavouriteStmt, "effect");
                // Keys are gathered before anything is built because loadActors sends all keys in
                // one IN query, or in batches of 999. A row-by-row lookup would issue one junction
                // query per motion.
                StringArrayMap<String, ArrayList<MotionActorEntity>> _tmpMap = new StringArrayMap<>();
                while (upsertFavouriteStmt.moveToNext()) {
                    String _tmpKey;
                    if (!upsertFavouriteStmt.isNull(columnIndexVideoId)) {
                        _tmpKey = upsertFavouriteStmt.getString(columnIndexVideoId);
                    } else {
                        _tmpKey = null;
                    }
                    ArrayList<MotionActorEntity> existing = _tmpMap.getOrDefault(_tmpKey, null);
                    if (existing == null) {
                        _tmpMap.put(_tmpKey, new ArrayList<MotionActorEntity>());
                    }
                }
                // Without this rewind the next while loop would start past the last row and return
                // an empty list even though actors were loaded.
                upsertFavouriteStmt.moveToPosition(-1);
                loadActors(_tmpMap);
                // Sized from getCount(), which counts rows after the group by. Two recently viewed
                // rows with the same video_id yield a single entry.
                ArrayList<MotionViewWithActors> motions = new ArrayList<MotionViewWithActors>(upsertFavouriteStmt.getCount());
                while (upsertFavouriteStmt.moveToNext()) {
                    MotionView motionView;
                    // The all-NULL test decides between a null motionView and a built one. It has
                    // to list every mapped column, so a new column needs its isNull check added
                    // here as well.
                    if (upsertFavouriteStmt.isNull(columnIndexVideoId) && upsertFavouriteStmt.isNull(columnIndexId) && upsertFavouriteStmt.isNull(columnIndexPreviewUrl) && upsertFavouriteStmt.isNull(columnIndexVideoUrl) && upsertFavouriteStmt.isNull(columnIndexTitle) && upsertFavouriteStmt.isNull(columnIndexSubtitle) && upsertFavouriteStmt.isNull(columnIndexCreatedDate) && upsertFavouriteStmt.isNull(columnIndexPublishedAt) && upsertFavouriteStmt.isNull(columnIndexIsFavourite) && upsertFavouriteStmt.isNull(columnIndexIsRecentlyViewed) && upsertFavouriteStmt.isNull(columnIndexViewedAt) && upsertFavouriteStmt.isNull(columnIndexCollectionId) && upsertFavouriteStmt.isNull(columnIndexSortIndex) && upsertFavouriteStmt.isNull(columnIndexIsPro) && upsertFavouriteStmt.isNull(columnIndexAnimateCount) && upsertFavouriteStmt.isNull(columnIndexEffect)) {
                        motionView = null;
                    } else {
                        String videoId;
                        if (upsertFavouriteStmt.isNull(columnIndexVideoId)) {
                            videoId = null;
                        } else {
                            videoId = upsertFavouriteStmt.getString(columnIndexVideoId);
                        }
                        long id = upsertFavouriteStmt.getLong(columnIndexId);
                        String previewUrl;
                        if (upsertFavouriteStmt.isNull(columnIndexPreviewUrl)) {
                            previewUrl = null;
                        } else {
                            previewUrl = upsertFavouriteStmt.getString(columnIndexPreviewUrl);
                        }
                        String videoUrl;
                        if (upsertFavouriteStmt.isNull(columnIndexVideoUrl)) {
                            videoUrl = null;
                        } else {
                            videoUrl = upsertFavouriteStmt.getString(columnIndexVideoUrl);
                        }
                        String title;
                        if (upsertFavouriteStmt.isNull(columnIndexTitle)) {
                            title = null;
                        } else {
                            title = upsertFavouriteStmt.getString(columnIndexTitle);
                        }
                        String subtitle;
                        if (upsertFavouriteStmt.isNull(columnIndexSubtitle)) {
                            subtitle = null;
                        } else {
                            subtitle = upsertFavouriteStmt.getString(columnIndexSubtitle);
                        }
                        Long duration;
                        if (upsertFavouriteStmt.isNull(columnIndexCreatedDate)) {
                            duration = null;
                        } else {
                            duration = upsertFavouriteStmt.getLong(columnIndexCreatedDate);
                        }
                        localDateTimeConverter.getClass();
                        LocalDateTime localDateTime = y_2.t(duration);
                        if (localDateTime == null) {
                            throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                        }
                        long publishedAtSeconds = upsertFavouriteStmt.getLong(columnIndexPublishedAt);
                        zonedDateTimeConverter.getClass();
                        ZonedDateTime zonedDateTime = ComposerUtils.toZonedDateTime(publishedAtSeconds);
                        boolean isFavourite = upsertFavouriteStmt.getInt(columnIndexIsFavourite) != 0;
                        boolean isRecentlyViewed = upsertFavouriteStmt.getInt(columnIndexIsRecentlyViewed) != 0;
                        Long viewedAtValue;
                        if (upsertFavouriteStmt.isNull(columnIndexViewedAt)) {
                            viewedAtValue = null;
                        } else {
                            viewedAtValue = upsertFavouriteStmt.getLong(columnIndexViewedAt);
                        }
                        localDateTimeConverter.getClass();
                        LocalDateTime localDateTime2 = y_2.t(viewedAtValue);
                        long collectionId = upsertFavouriteStmt.getLong(columnIndexCollectionId);
                        int sortIndex = upsertFavouriteStmt.getInt(columnIndexSortIndex);
                        boolean isPro = upsertFavouriteStmt.getInt(columnIndexIsPro) != 0;
                        long animateCount = upsertFavouriteStmt.getLong(columnIndexAnimateCount);
                        int effectValue = upsertFavouriteStmt.getInt(columnIndexEffect);
                        effectConverter.getClass();
                        Effect effect = EffectConverters.toEffect(effectValue);
                        motionView = new MotionView(videoId, id, collectionId, previewUrl, videoUrl, title, subtitle, isFavourite, sortIndex, isPro, localDateTime, zonedDateTime, isRecentlyViewed, localDateTime2, animateCount, effect);
                    }
                    // Looked up again by the cursor's video_id string, so this lookup agrees with
                    // the key chosen in the first pass for the same row.
                    ArrayList<MotionActorEntity> actors = _tmpMap.getOrDefault(upsertFavouriteStmt.getString(columnIndexVideoId), null);
                    if (actors == null) {
                        actors = new ArrayList<MotionActorEntity>();
                    }
                    motions.add(new MotionViewWithActors(motionView, actors));
                }
                // o() runs only after all rows were built without an exception. Any throw above
                // leaves it out, and the outer finally still calls k().
                this.database.o();
                return motions;
            } finally {
                upsertFavouriteStmt.close();
                statement.h();
            }
        } finally {
            this.database.k();
        }
    }

    /**
     * Finds one motion by id within one collection by joining motion_collection_cross_ref, and
     * loads no actors. Only the first row is used, and null is returned when the join yields no
     * row. There is no c()/k() bracket here, only b().
     */
    @Override
    public MotionEntity getMotion(long motionId, long collectionId) {
        RoomSqlQuery statement = RoomSqlQuery.g(2, "select * from motion inner join motion_collection_cross_ref on video_id == motion_video_id where collection_id = ? and id = ?");
        // Index 1 gets collectionId and index 2 gets motionId, matching the SQL's collection_id =
        // ? and id = ? placeholders. The method lists the same values in the opposite order.
        statement.C0(1, collectionId);
        statement.C0(2, motionId);
        this.database.b();
        // false here because no loadActors call follows.
        Cursor upsertFavouriteStmt = DbQueries.b(this.database, statement, false);
        try {
            // Only the eleven motion columns are located. Columns contributed by the
            // cross-reference table stay in the cursor and are never read.
            int columnIndexVideoId = ColumnIndex.b(upsertFavouriteStmt, "video_id");
            int columnIndexId = ColumnIndex.b(upsertFavouriteStmt, "id");
            int columnIndexPreviewUrl = ColumnIndex.b(upsertFavouriteStmt, "preview_url");
            int columnIndexVideoUrl = ColumnIndex.b(upsertFavouriteStmt, "video_url");
            int columnIndexTitle = ColumnIndex.b(upsertFavouriteStmt, "title");
            int columnIndexSubtitle = ColumnIndex.b(upsertFavouriteStmt, "subtitle");
            int columnIndexCreatedDate = ColumnIndex.b(upsertFavouriteStmt, "created_date");
            int columnIndexPublishedAt = ColumnIndex.b(upsertFavouriteStmt, "published_at");
            int columnIndexIsFavourite = ColumnIndex.b(upsertFavouriteStmt, "is_favourite");
            int columnIndexIsRecentlyViewed = ColumnIndex.b(upsertFavouriteStmt, "is_recently_viewed");
            int columnIndexViewedAt = ColumnIndex.b(upsertFavouriteStmt, "viewed_at");
            MotionEntity motion = null;
            // moveToFirst returns false on an empty result, leaving motion null. When the join
            // yields several rows, the rest are ignored.
            if (upsertFavouriteStmt.moveToFirst()) {
                String videoId = upsertFavouriteStmt.isNull(columnIndexVideoId) ? null : upsertFavouriteStmt.getString(columnIndexVideoId);
                long id = upsertFavouriteStmt.getLong(columnIndexId);
                String previewUrl = upsertFavouriteStmt.isNull(columnIndexPreviewUrl) ? null : upsertFavouriteStmt.getString(columnIndexPreviewUrl);
                String videoUrl = upsertFavouriteStmt.isNull(columnIndexVideoUrl) ? null : upsertFavouriteStmt.getString(columnIndexVideoUrl);
                String title = upsertFavouriteStmt.isNull(columnIndexTitle) ? null : upsertFavouriteStmt.getString(columnIndexTitle);
                String subtitle = upsertFavouriteStmt.isNull(columnIndexSubtitle) ? null : upsertFavouriteStmt.getString(columnIndexSubtitle);
                Long duration;
                if (upsertFavouriteStmt.isNull(columnIndexCreatedDate)) {
                    duration = null;
                } else {
                    duration = upsertFavouriteStmt.getLong(columnIndexCreatedDate);
                }
                localDateTimeConverter.getClass();
                LocalDateTime localDateTime = y_2.t(duration);
                if (localDateTime == null) {
                    throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                }
                long publishedAtSeconds = upsertFavouriteStmt.getLong(columnIndexPublishedAt);
                zonedDateTimeConverter.getClass();
                ZonedDateTime zonedDateTime = ComposerUtils.toZonedDateTime(publishedAtSeconds);
                boolean isFavourite = upsertFavouriteStmt.getInt(columnIndexIsFavourite) != 0;
                boolean isRecentlyViewed = upsertFavouriteStmt.getInt(columnIndexIsRecentlyViewed) != 0;
                Long viewedAtValue;
                if (upsertFavouriteStmt.isNull(columnIndexViewedAt)) {
                    viewedAtValue = null;
                } else {
                    viewedAtValue = upsertFavouriteStmt.getLong(columnIndexViewedAt);
                }
                localDateTimeConverter.getClass();
                LocalDateTime localDateTime2 = y_2.t(viewedAtValue);
                // Unlike MotionView, MotionEntity has no collection_id, sort_index, is_pro,
                // animate_count or effect. Those columns are not mapped for this entity.
                motion = new MotionEntity(videoId, id, previewUrl, videoUrl, title, subtitle, localDateTime, zonedDateTime, isFavourite, isRecentlyViewed, localDateTime2);
            }
            // The cursor and statement are handled in the finally block below on every path,
            // including the IllegalStateException above.
            return motion;
        } finally {
            upsertFavouriteStmt.close();
            statement.h();
        }
    }

    /**
     * Fetches the motion_view row with this id, with its actors, or null when no row matches. The
     * first pass still walks every matching row. If several rows share the id, actors are loaded
     * for all their video_ids, although only the first row is returned.
     */
    @Override
    public MotionViewWithActors getMotionSummary(long id) {
        RoomSqlQuery statement = RoomSqlQuery.g(1, "select * from motion_view where id = ?");
        statement.C0(1, id);
        this.database.b();
        this.database.c();
        try {
            Cursor upsertFavouriteStmt = DbQueries.b(this.database, statement, true);
            try {
                int columnIndexVideoId = ColumnIndex.b(upsertFavouriteStmt, "video_id");
                int columnIndexId = ColumnIndex.b(upsertFavouriteStmt, "id");
                int columnIndexPreviewUrl = ColumnIndex.b(upsertFavouriteStmt, "preview_url");
                int columnIndexVideoUrl = ColumnIndex.b(upsertFavouriteStmt, "video_url");
                int columnIndexTitle = ColumnIndex.b(upsertFavouriteStmt, "title");
                int columnIndexSubtitle = ColumnIndex.b(upsertFavouriteStmt, "subtitle");
                int columnIndexCreatedDate = ColumnIndex.b(upsertFavouriteStmt, "created_date");
                int columnIndexPublishedAt = ColumnIndex.b(upsertFavouriteStmt, "published_at");
                int columnIndexIsFavourite = ColumnIndex.b(upsertFavouriteStmt, "is_favourite");
                int columnIndexIsRecentlyViewed = ColumnIndex.b(upsertFavouriteStmt, "is_recently_viewed");
                int columnIndexViewedAt = ColumnIndex.b(upsertFavouriteStmt, "viewed_at");
                int columnIndexCollectionId = ColumnIndex.b(upsertFavouriteStmt, "collection_id");
                int columnIndexSortIndex = ColumnIndex.b(upsertFavouriteStmt, "sort_index");
                int columnIndexIsPro = ColumnIndex.b(upsertFavouriteStmt, "is_pro");
                int columnIndexAnimateCount = ColumnIndex.b(upsertFavouriteStmt, "animate_count");
                int columnIndexEffect = ColumnIndex.b(upsertFavouriteStmt, "effect");
                StringArrayMap<String, ArrayList<MotionActorEntity>> _tmpMap = new StringArrayMap<>();
                // Collects keys from all matching rows, not just the first. With two rows for
                // video_ids x and y, both lists are filled even though only x's row is used.
                while (upsertFavouriteStmt.moveToNext()) {
                    String _tmpKey;
                    if (!upsertFavouriteStmt.isNull(columnIndexVideoId)) {
                        _tmpKey = upsertFavouriteStmt.getString(columnIndexVideoId);
                    } else {
                        _tmpKey = null;
                    }
                    ArrayList<MotionActorEntity> existing = _tmpMap.getOrDefault(_tmpKey, null);
                    if (existing == null) {
                        _tmpMap.put(_tmpKey, new ArrayList<MotionActorEntity>());
                    }
                }
                upsertFavouriteStmt.moveToPosition(-1);
                loadActors(_tmpMap);
                MotionViewWithActors motionViewWithActors = null;
                // moveToFirst goes to row 0 regardless of the rewind above. It returns false on an
                // empty result, leaving motionViewWithActors null, and in that case o() still runs
                // below.
                if (upsertFavouriteStmt.moveToFirst()) {
                    MotionView motionView;
                    if (upsertFavouriteStmt.isNull(columnIndexVideoId) && upsertFavouriteStmt.isNull(columnIndexId) && upsertFavouriteStmt.isNull(columnIndexPreviewUrl) && upsertFavouriteStmt.isNull(columnIndexVideoUrl) && upsertFavouriteStmt.isNull(columnIndexTitle) && upsertFavouriteStmt.isNull(columnIndexSubtitle) && upsertFavouriteStmt.isNull(columnIndexCreatedDate) && upsertFavouriteStmt.isNull(columnIndexPublishedAt) && upsertFavouriteStmt.isNull(columnIndexIsFavourite) && upsertFavouriteStmt.isNull(columnIndexIsRecentlyViewed) && upsertFavouriteStmt.isNull(columnIndexViewedAt) && upsertFavouriteStmt.isNull(columnIndexCollectionId) && upsertFavouriteStmt.isNull(columnIndexSortIndex) && upsertFavouriteStmt.isNull(columnIndexIsPro) && upsertFavouriteStmt.isNull(columnIndexAnimateCount) && upsertFavouriteStmt.isNull(columnIndexEffect)) {
                        motionView = null;
                    } else {
                        String videoId = upsertFavouriteStmt.isNull(columnIndexVideoId) ? null : upsertFavouriteStmt.getString(columnIndexVideoId);
                        // Named rowId so it does not clash with the id parameter. For a returned
                        // row both hold the same value, because the query filters on id.
                        long rowId = upsertFavouriteStmt.getLong(columnIndexId);
                        String previewUrl = upsertFavouriteStmt.isNull(columnIndexPreviewUrl) ? null : upsertFavouriteStmt.getString(columnIndexPreviewUrl);
                        String videoUrl = upsertFavouriteStmt.isNull(columnIndexVideoUrl) ? null : upsertFavouriteStmt.getString(columnIndexVideoUrl);
                        String title = upsertFavouriteStmt.isNull(columnIndexTitle) ? null : upsertFavouriteStmt.getString(columnIndexTitle);
                        String subtitle = upsertFavouriteStmt.isNull(columnIndexSubtitle) ? null : upsertFavouriteStmt.getString(columnIndexSubtitle);
                        Long duration;
                        if (upsertFavouriteStmt.isNull(columnIndexCreatedDate)) {
                            duration = null;
                        } else {
                            duration = upsertFavouriteStmt.getLong(columnIndexCreatedDate);
                        }
                        localDateTimeConverter.getClass();
                        LocalDateTime localDateTime = y_2.t(duration);
                        if (localDateTime == null) {
                            throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                        }
                        long publishedAtSeconds = upsertFavouriteStmt.getLong(columnIndexPublishedAt);
                        zonedDateTimeConverter.getClass();
                        ZonedDateTime zonedDateTime = ComposerUtils.toZonedDateTime(publishedAtSeconds);
                        boolean isFavourite = upsertFavouriteStmt.getInt(columnIndexIsFavourite) != 0;
                        boolean isRecentlyViewed = upsertFavouriteStmt.getInt(columnIndexIsRecentlyViewed) != 0;
                        Long viewedAtValue;
                        if (upsertFavouriteStmt.isNull(columnIndexViewedAt)) {
                            viewedAtValue = null;
                        } else {
                            viewedAtValue = upsertFavouriteStmt.getLong(columnIndexViewedAt);
                        }
                        localDateTimeConverter.getClass();
                        LocalDateTime localDateTime2 = y_2.t(viewedAtValue);
                        long collectionId = upsertFavouriteStmt.getLong(columnIndexCollectionId);
                        int sortIndex = upsertFavouriteStmt.getInt(columnIndexSortIndex);
                        boolean isPro = upsertFavouriteStmt.getInt(columnIndexIsPro) != 0;
                        long animateCount = upsertFavouriteStmt.getLong(columnIndexAnimateCount);
                        int effectValue = upsertFavouriteStmt.getInt(columnIndexEffect);
                        effectConverter.getClass();
                        Effect effect = EffectConverters.toEffect(effectValue);
                        motionView = new MotionView(videoId, rowId, collectionId, previewUrl, videoUrl, title, subtitle, isFavourite, sortIndex, isPro, localDateTime, zonedDateTime, isRecentlyViewed, localDateTime2, animateCount, effect);
                    }
                    ArrayList<MotionActorEntity> actors = _tmpMap.getOrDefault(upsertFavouriteStmt.getString(columnIndexVideoId), null);
                    if (actors == null) {
                        actors = new ArrayList<MotionActorEntity>();
                    }
                    // Built once from the first row only. Later rows in the cursor never reach
                    // this point.
                    motionViewWithActors = new MotionViewWithActors(motionView, actors);
                }
                // Reached with null as well. An empty result counts as success and still calls o()
                // before returning null.
                this.database.o();
                return motionViewWithActors;
            } finally {
                upsertFavouriteStmt.close();
                statement.h();
            }
        } finally {
            this.database.k();
        }
    }

    /**
     * Filters motion_view by collection_id and id and takes no actor argument. It returns the
     * first matching row with its actors, or null. The body follows getMotionSummary, with one
     * extra parameter.
     */
    @Override
    public MotionViewWithActors getMotionSummaryForActor(long motionId, long collectionId) {
        // Index 1 receives collectionId and index 2 receives motionId, matching the placeholders
        // in the SQL. The method lists them the other way round.
        RoomSqlQuery statement = RoomSqlQuery.g(2, "select * from motion_view where collection_id = ? and id = ?");
        statement.C0(1, collectionId);
        statement.C0(2, motionId);
        this.database.b();
        this.database.c();
        try {
            Cursor upsertFavouriteStmt = DbQueries.b(this.database, statement, true);
            try {
                int columnIndexVideoId = ColumnIndex.b(upsertFavouriteStmt, "video_id");
                int columnIndexId = ColumnIndex.b(upsertFavouriteStmt, "id");
                int columnIndexPreviewUrl = ColumnIndex.b(upsertFavouriteStmt, "preview_url");
                int columnIndexVideoUrl = ColumnIndex.b(upsertFavouriteStmt, "video_url");
                int columnIndexTitle = ColumnIndex.b(upsertFavouriteStmt, "title");
                int columnIndexSubtitle = ColumnIndex.b(upsertFavouriteStmt, "subtitle");
                int columnIndexCreatedDate = ColumnIndex.b(upsertFavouriteStmt, "created_date");
                int columnIndexPublishedAt = ColumnIndex.b(upsertFavouriteStmt, "published_at");
                int columnIndexIsFavourite = ColumnIndex.b(upsertFavouriteStmt, "is_favourite");
                int columnIndexIsRecentlyViewed = ColumnIndex.b(upsertFavouriteStmt, "is_recently_viewed");
                int columnIndexViewedAt = ColumnIndex.b(upsertFavouriteStmt, "viewed_at");
                int columnIndexCollectionId = ColumnIndex.b(upsertFavouriteStmt, "collection_id");
                int columnIndexSortIndex = ColumnIndex.b(upsertFavouriteStmt, "sort_index");
                int columnIndexIsPro = ColumnIndex.b(upsertFavouriteStmt, "is_pro");
                int columnIndexAnimateCount = ColumnIndex.b(upsertFavouriteStmt, "animate_count");
                int columnIndexEffect = ColumnIndex.b(upsertFavouriteStmt, "effect");
                StringArrayMap<String, ArrayList<MotionActorEntity>> _tmpMap = new StringArrayMap<>();
                while (upsertFavouriteStmt.moveToNext()) {
                    String _tmpKey;
                    if (!upsertFavouriteStmt.isNull(columnIndexVideoId)) {
                        _tmpKey = upsertFavouriteStmt.getString(columnIndexVideoId);
                    } else {
                        _tmpKey = null;
                    }
                    ArrayList<MotionActorEntity> existing = _tmpMap.getOrDefault(_tmpKey, null);
                    if (existing == null) {
                        _tmpMap.put(_tmpKey, new ArrayList<MotionActorEntity>());
                    }
                }
                upsertFavouriteStmt.moveToPosition(-1);
                loadActors(_tmpMap);
                MotionViewWithActors motionViewWithActors = null;
                // Only the first row is turned into a result. Because the query pins both
                // collection_id and id, more than one row can match only when motion_view itself
                // holds duplicates.
                if (upsertFavouriteStmt.moveToFirst()) {
                    MotionView motionView;
                    if (upsertFavouriteStmt.isNull(columnIndexVideoId) && upsertFavouriteStmt.isNull(columnIndexId) && upsertFavouriteStmt.isNull(columnIndexPreviewUrl) && upsertFavouriteStmt.isNull(columnIndexVideoUrl) && upsertFavouriteStmt.isNull(columnIndexTitle) && upsertFavouriteStmt.isNull(columnIndexSubtitle) && upsertFavouriteStmt.isNull(columnIndexCreatedDate) && upsertFavouriteStmt.isNull(columnIndexPublishedAt) && upsertFavouriteStmt.isNull(columnIndexIsFavourite) && upsertFavouriteStmt.isNull(columnIndexIsRecentlyViewed) && upsertFavouriteStmt.isNull(columnIndexViewedAt) && upsertFavouriteStmt.isNull(columnIndexCollectionId) && upsertFavouriteStmt.isNull(columnIndexSortIndex) && upsertFavouriteStmt.isNull(columnIndexIsPro) && upsertFavouriteStmt.isNull(columnIndexAnimateCount) && upsertFavouriteStmt.isNull(columnIndexEffect)) {
                        motionView = null;
                    } else {
                        String videoId;
                        if (upsertFavouriteStmt.isNull(columnIndexVideoId)) {
                            videoId = null;
                        } else {
                            videoId = upsertFavouriteStmt.getString(columnIndexVideoId);
                        }
                        long id = upsertFavouriteStmt.getLong(columnIndexId);
                        String previewUrl;
                        if (upsertFavouriteStmt.isNull(columnIndexPreviewUrl)) {
                            previewUrl = null;
                        } else {
                            previewUrl = upsertFavouriteStmt.getString(columnIndexPreviewUrl);
                        }
                        String videoUrl;
                        if (upsertFavouriteStmt.isNull(columnIndexVideoUrl)) {
                            videoUrl = null;
                        } else {
                            videoUrl = upsertFavouriteStmt.getString(columnIndexVideoUrl);
                        }
                        String title;
                        if (upsertFavouriteStmt.isNull(columnIndexTitle)) {
                            title = null;
                        } else {
                            title = upsertFavouriteStmt.getString(columnIndexTitle);
                        }
                        String subtitle;
                        if (upsertFavouriteStmt.isNull(columnIndexSubtitle)) {
                            subtitle = null;
                        } else {
                            subtitle = upsertFavouriteStmt.getString(columnIndexSubtitle);
                        }
                        Long duration;
                        if (upsertFavouriteStmt.isNull(columnIndexCreatedDate)) {
                            duration = null;
                        } else {
                            duration = upsertFavouriteStmt.getLong(columnIndexCreatedDate);
                        }
                        localDateTimeConverter.getClass();
                        LocalDateTime localDateTime = y_2.t(duration);
                        if (localDateTime == null) {
                            throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                        }
                        long publishedAtSeconds = upsertFavouriteStmt.getLong(columnIndexPublishedAt);
                        zonedDateTimeConverter.getClass();
                        ZonedDateTime zonedDateTime = ComposerUtils.toZonedDateTime(publishedAtSeconds);
                        boolean isFavourite = upsertFavouriteStmt.getInt(columnIndexIsFavourite) != 0;
                        boolean isRecentlyViewed = upsertFavouriteStmt.getInt(columnIndexIsRecentlyViewed) != 0;
                        Long viewedAtValue;
                        if (upsertFavouriteStmt.isNull(columnIndexViewedAt)) {
                            viewedAtValue = null;
                        } else {
                            viewedAtValue = upsertFavouriteStmt.getLong(columnIndexViewedAt);
                        }
                        localDateTimeConverter.getClass();
                        LocalDateTime localDateTime2 = y_2.t(viewedAtValue);
                        // Named rowCollectionId so it does not shadow the collectionId parameter.
                        // For any returned row the two are equal because the query filters on
                        // collection_id.
                        long rowCollectionId = upsertFavouriteStmt.getLong(columnIndexCollectionId);
                        int sortIndex = upsertFavouriteStmt.getInt(columnIndexSortIndex);
                        boolean isPro = upsertFavouriteStmt.getInt(columnIndexIsPro) != 0;
                        long animateCount = upsertFavouriteStmt.getLong(columnIndexAnimateCount);
                        int effectValue = upsertFavouriteStmt.getInt(columnIndexEffect);
                        effectConverter.getClass();
                        Effect effect = EffectConverters.toEffect(effectValue);
                        motionView = new MotionView(videoId, id, rowCollectionId, previewUrl, videoUrl, title, subtitle, isFavourite, sortIndex, isPro, localDateTime, zonedDateTime, isRecentlyViewed, localDateTime2, animateCount, effect);
                    }
                    // Uses the cursor's video_id string, the same key the first pass stored for
                    // this row, so the list found here is the one loadActors filled.
                    ArrayList<MotionActorEntity> actors = _tmpMap.getOrDefault(upsertFavouriteStmt.getString(columnIndexVideoId), null);
                    if (actors == null) {
                        actors = new ArrayList<MotionActorEntity>();
                    }
                    motionViewWithActors = new MotionViewWithActors(motionView, actors);
                }
                this.database.o();
                return motionViewWithActors;
            } finally {
                upsertFavouriteStmt.close();
                statement.h();
            }
        } finally {
            this.database.k();
        }
    }

    /**
     * Looks up motion_view by video_id and returns the first row with its actors, or null. A null
     * videoId takes the Q0 branch instead of n0.
     */
    @Override
    public MotionViewWithActors getMotionSummaryByName(String videoId) {
        RoomSqlQuery statement = RoomSqlQuery.g(1, "select * from motion_view where video_id = ?");
        // Binding has to branch on null because n0 is called only with a non-null string here and
        // in every other bind in this class.
        if (videoId == null) {
            statement.Q0(1);
        } else {
            statement.n0(1, videoId);
        }
        // b() and then c() before the cursor is opened, as in the other synchronous motion_view
        // reads.
        this.database.b();
        this.database.c();
        try {
            Cursor upsertFavouriteStmt = DbQueries.b(this.database, statement, true);
            try {
                int columnIndexVideoId = ColumnIndex.b(upsertFavouriteStmt, "video_id");
                int columnIndexId = ColumnIndex.b(upsertFavouriteStmt, "id");
                int columnIndexPreviewUrl = ColumnIndex.b(upsertFavouriteStmt, "preview_url");
                int columnIndexVideoUrl = ColumnIndex.b(upsertFavouriteStmt, "video_url");
                int columnIndexTitle = ColumnIndex.b(upsertFavouriteStmt, "title");
                int columnIndexSubtitle = ColumnIndex.b(upsertFavouriteStmt, "subtitle");
                int columnIndexCreatedDate = ColumnIndex.b(upsertFavouriteStmt, "created_date");
                int columnIndexPublishedAt = ColumnIndex.b(upsertFavouriteStmt, "published_at");
                int columnIndexIsFavourite = ColumnIndex.b(upsertFavouriteStmt, "is_favourite");
                int columnIndexIsRecentlyViewed = ColumnIndex.b(upsertFavouriteStmt, "is_recently_viewed");
                int columnIndexViewedAt = ColumnIndex.b(upsertFavouriteStmt, "viewed_at");
                int columnIndexCollectionId = ColumnIndex.b(upsertFavouriteStmt, "collection_id");
                int columnIndexSortIndex = ColumnIndex.b(upsertFavouriteStmt, "sort_index");
                int columnIndexIsPro = ColumnIndex.b(upsertFavouriteStmt, "is_pro");
                int columnIndexAnimateCount = ColumnIndex.b(upsertFavouriteStmt, "animate_count");
                int columnIndexEffect = ColumnIndex.b(upsertFavouriteStmt, "effect");
                StringArrayMap<String, ArrayList<MotionActorEntity>> _tmpMap = new StringArrayMap<>();
                while (upsertFavouriteStmt.moveToNext()) {
                    String _tmpKey;
                    if (!upsertFavouriteStmt.isNull(columnIndexVideoId)) {
                        _tmpKey = upsertFavouriteStmt.getString(columnIndexVideoId);
                    } else {
                        _tmpKey = null;
                    }
                    ArrayList<MotionActorEntity> existing = _tmpMap.getOrDefault(_tmpKey, null);
                    if (existing == null) {
                        _tmpMap.put(_tmpKey, new ArrayList<MotionActorEntity>());
                    }
                }
                upsertFavouriteStmt.moveToPosition(-1);
                loadActors(_tmpMap);
                MotionViewWithActors motionViewWithActors = null;
                if (upsertFavouriteStmt.moveToFirst()) {
                    MotionView motionView;
                    if (upsertFavouriteStmt.isNull(columnIndexVideoId) && upsertFavouriteStmt.isNull(columnIndexId) && upsertFavouriteStmt.isNull(columnIndexPreviewUrl) && upsertFavouriteStmt.isNull(columnIndexVideoUrl) && upsertFavouriteStmt.isNull(columnIndexTitle) && upsertFavouriteStmt.isNull(columnIndexSubtitle) && upsertFavouriteStmt.isNull(columnIndexCreatedDate) && upsertFavouriteStmt.isNull(columnIndexPublishedAt) && upsertFavouriteStmt.isNull(columnIndexIsFavourite) && upsertFavouriteStmt.isNull(columnIndexIsRecentlyViewed) && upsertFavouriteStmt.isNull(columnIndexViewedAt) && upsertFavouriteStmt.isNull(columnIndexCollectionId) && upsertFavouriteStmt.isNull(columnIndexSortIndex) && upsertFavouriteStmt.isNull(columnIndexIsPro) && upsertFavouriteStmt.isNull(columnIndexAnimateCount) && upsertFavouriteStmt.isNull(columnIndexEffect)) {
                        motionView = null;
                    } else {
                        // Named rowVideoId so it does not hide the videoId parameter. The returned
                        // MotionView carries the value read from the row.
                        String rowVideoId;
                        if (upsertFavouriteStmt.isNull(columnIndexVideoId)) {
                            rowVideoId = null;
                        } else {
                            rowVideoId = upsertFavouriteStmt.getString(columnIndexVideoId);
                        }
                        long id = upsertFavouriteStmt.getLong(columnIndexId);
                        String previewUrl;
                        if (upsertFavouriteStmt.isNull(columnIndexPreviewUrl)) {
                            previewUrl = null;
                        } else {
                            previewUrl = upsertFavouriteStmt.getString(columnIndexPreviewUrl);
                        }
                        String videoUrl;
                        if (upsertFavouriteStmt.isNull(columnIndexVideoUrl)) {
                            videoUrl = null;
                        } else {
                            videoUrl = upsertFavouriteStmt.getString(columnIndexVideoUrl);
                        }
                        String title;
                        if (upsertFavouriteStmt.isNull(columnIndexTitle)) {
                            title = null;
                        } else {
                            title = upsertFavouriteStmt.getString(columnIndexTitle);
                        }
                        String subtitle;
                        if (upsertFavouriteStmt.isNull(columnIndexSubtitle)) {
                            subtitle = null;
                        } else {
                            subtitle = upsertFavouriteStmt.getString(columnIndexSubtitle);
                        }
                        Long duration;
                        if (upsertFavouriteStmt.isNull(columnIndexCreatedDate)) {
                            duration = null;
                        } else {
                            duration = upsertFavouriteStmt.getLong(columnIndexCreatedDate);
                        }
                        localDateTimeConverter.getClass();
                        LocalDateTime localDateTime = y_2.t(duration);
                        if (localDateTime == null) {
                            throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                        }
                        long publishedAtSeconds = upsertFavouriteStmt.getLong(columnIndexPublishedAt);
                        zonedDateTimeConverter.getClass();
                        ZonedDateTime zonedDateTime = ComposerUtils.toZonedDateTime(publishedAtSeconds);
                        boolean isFavourite = upsertFavouriteStmt.getInt(columnIndexIsFavourite) != 0;
                        boolean isRecentlyViewed = upsertFavouriteStmt.getInt(columnIndexIsRecentlyViewed) != 0;
                        Long viewedAtValue;
                        if (upsertFavouriteStmt.isNull(columnIndexViewedAt)) {
                            viewedAtValue = null;
                        } else {
                            viewedAtValue = upsertFavouriteStmt.getLong(columnIndexViewedAt);
                        }
                        localDateTimeConverter.getClass();
                        LocalDateTime localDateTime2 = y_2.t(viewedAtValue);
                        long collectionId = upsertFavouriteStmt.getLong(columnIndexCollectionId);
                        int sortIndex = upsertFavouriteStmt.getInt(columnIndexSortIndex);
                        boolean isPro = upsertFavouriteStmt.getInt(columnIndexIsPro) != 0;
                        long animateCount = upsertFavouriteStmt.getLong(columnIndexAnimateCount);
                        int effectValue = upsertFavouriteStmt.getInt(columnIndexEffect);
                        effectConverter.getClass();
                        Effect effect = EffectConverters.toEffect(effectValue);
                        motionView = new MotionView(rowVideoId, id, collectionId, previewUrl, videoUrl, title, subtitle, isFavourite, sortIndex, isPro, localDateTime, zonedDateTime, isRecentlyViewed, localDateTime2, animateCount, effect);
                    }
                    // Looked up with the row's own video_id rather than the parameter. The list
                    // found is the one keyed by what the database returned.
                    ArrayList<MotionActorEntity> actors = _tmpMap.getOrDefault(upsertFavouriteStmt.getString(columnIndexVideoId), null);
                    if (actors == null) {
                        actors = new ArrayList<MotionActorEntity>();
                    }
                    motionViewWithActors = new MotionViewWithActors(motionView, actors);
                }
                this.database.o();
                return motionViewWithActors;
            } finally {
                upsertFavouriteStmt.close();
                statement.h();
            }
        } finally {
            this.database.k();
        }
    }

    /**
     * Reads the motion table directly, not motion_view, so only the eleven MotionEntity columns
     * exist and no actors are loaded. Returns null when no row has this video_id. SQLite treats ==
     * the same as =, so this matches the same rows as video_id = ?.
     */
    @Override
    public MotionEntity getMotionByName(String videoId) {
        // With a null videoId the parameter takes the Q0 branch, mirroring getMotionSummaryByName.
        RoomSqlQuery statement = RoomSqlQuery.g(1, "select * from motion where video_id == ?");
        if (videoId == null) {
            statement.Q0(1);
        } else {
            statement.n0(1, videoId);
        }
        this.database.b();
        // false and no c()/k() bracket, like getMotion. Only b() precedes the query.
        Cursor upsertFavouriteStmt = DbQueries.b(this.database, statement, false);
        try {
            int columnIndexVideoId = ColumnIndex.b(upsertFavouriteStmt, "video_id");
            int columnIndexId = ColumnIndex.b(upsertFavouriteStmt, "id");
            int columnIndexPreviewUrl = ColumnIndex.b(upsertFavouriteStmt, "preview_url");
            int columnIndexVideoUrl = ColumnIndex.b(upsertFavouriteStmt, "video_url");
            int columnIndexTitle = ColumnIndex.b(upsertFavouriteStmt, "title");
            int columnIndexSubtitle = ColumnIndex.b(upsertFavouriteStmt, "subtitle");
            int columnIndexCreatedDate = ColumnIndex.b(upsertFavouriteStmt, "created_date");
            int columnIndexPublishedAt = ColumnIndex.b(upsertFavouriteStmt, "published_at");
            int columnIndexIsFavourite = ColumnIndex.b(upsertFavouriteStmt, "is_favourite");
            int columnIndexIsRecentlyViewed = ColumnIndex.b(upsertFavouriteStmt, "is_recently_viewed");
            int columnIndexViewedAt = ColumnIndex.b(upsertFavouriteStmt, "viewed_at");
            MotionEntity motion = null;
            // Only the first row is mapped. If several rows had the same video_id, the rest would
            // be ignored.
            if (upsertFavouriteStmt.moveToFirst()) {
                String rowVideoId = upsertFavouriteStmt.isNull(columnIndexVideoId) ? null : upsertFavouriteStmt.getString(columnIndexVideoId);
                long id = upsertFavouriteStmt.getLong(columnIndexId);
                String previewUrl = upsertFavouriteStmt.isNull(columnIndexPreviewUrl) ? null : upsertFavouriteStmt.getString(columnIndexPreviewUrl);
                String videoUrl = upsertFavouriteStmt.isNull(columnIndexVideoUrl) ? null : upsertFavouriteStmt.getString(columnIndexVideoUrl);
                String title = upsertFavouriteStmt.isNull(columnIndexTitle) ? null : upsertFavouriteStmt.getString(columnIndexTitle);
                String subtitle = upsertFavouriteStmt.isNull(columnIndexSubtitle) ? null : upsertFavouriteStmt.getString(columnIndexSubtitle);
                Long duration;
                if (upsertFavouriteStmt.isNull(columnIndexCreatedDate)) {
                    duration = null;
                } else {
                    duration = upsertFavouriteStmt.getLong(columnIndexCreatedDate);
                }
                localDateTimeConverter.getClass();
                LocalDateTime localDateTime = y_2.t(duration);
                if (localDateTime == null) {
                    throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                }
                long publishedAtSeconds = upsertFavouriteStmt.getLong(columnIndexPublishedAt);
                zonedDateTimeConverter.getClass();
                ZonedDateTime zonedDateTime = ComposerUtils.toZonedDateTime(publishedAtSeconds);
                boolean isFavourite = upsertFavouriteStmt.getInt(columnIndexIsFavourite) != 0;
                boolean isRecentlyViewed = upsertFavouriteStmt.getInt(columnIndexIsRecentlyViewed) != 0;
                Long viewedAtValue;
                if (upsertFavouriteStmt.isNull(columnIndexViewedAt)) {
                    viewedAtValue = null;
                } else {
                    viewedAtValue = upsertFavouriteStmt.getLong(columnIndexViewedAt);
                }
                localDateTimeConverter.getClass();
                LocalDateTime localDateTime2 = y_2.t(viewedAtValue);
                motion = new MotionEntity(rowVideoId, id, previewUrl, videoUrl, title, subtitle, localDateTime, zonedDateTime, isFavourite, isRecentlyViewed, localDateTime2);
            }
            // Still null when moveToFirst found no row, so callers must handle a missing motion.
            return motion;
        } finally {
            upsertFavouriteStmt.close();
            statement.h();
        }
    }

    /**
     * Returns the video_id of each motion that is recently viewed or favourite and linked to at
     * least one collection. In an inner join, the flag test in the on clause filters the same way
     * a where clause would. Nothing removes duplicates, so a motion linked to three collections
     * appears three times.
     */
    @Override
    public final Object getViewedOrFavouriteVideoIds(Continuation continuation) {
        // The or is wrapped in parentheses. Without them, SQL precedence would bind the first flag
        // test to the join condition with and, and the favourite test would then match rows from
        // any collection pairing.
        final RoomSqlQuery statement = RoomSqlQuery.g(0, "select video_id from motion inner join motion_collection_cross_ref on motion.video_id == motion_collection_cross_ref.motion_video_id and (is_recently_viewed == 1 or is_favourite == 1)");
        CancellationSignal cancellationSignal = new CancellationSignal();
        // StringColumnQuery receives this repository and the statement. It is handed to r2_2.n
        // with false and a new CancellationSignal.
        return r2_2.n(this.database, false, cancellationSignal, new StringColumnQuery(this, statement), continuation);
    }

    /**
     * Takes a collectionId, and the method name mentions an actor. in (?) with one bound value
     * matches exactly the rows that collection_id = ? would. The Flow comes from r2_2.k over the
     * same three table names as observeMotions.
     */
    @Override
    public Flow observeMotionsForActor(long collectionId) {
        // One placeholder, so widening this to several collection ids would need the SQL built
        // with more placeholders, as deleteMotionsByNames does.
        RoomSqlQuery statement = RoomSqlQuery.g(1, "select * from motion_view where collection_id in (?)");
        statement.C0(1, collectionId);
        // VideoMotionsQuery receives this repository and the statement with its bound
        // collectionId.
        return r2_2.k(this.database, true, new String[]{"motion_actor_cross_ref", "motion_actor", "motion_view"}, new VideoMotionsQuery(this, statement));
    }

    /**
     * Delegates to SetFavouriteCallable, which receives this repository and the raw list. It is
     * run by r2_2.m with the continuation.
     */
    @Override
    public final Object insertMotions(ArrayList list, Continuation continuation) {
        return r2_2.m(this.database, new SetFavouriteCallable(this, list), continuation);
    }

    /**
     * Partial update inside the same c()/o()/k() bracket as insertAll. Only video_id, preview_url,
     * video_url, title and subtitle change. Each entry matches its row by its own video_id, and
     * entries with no matching row change nothing.
     */
    @Override
    public final Object updateMotion(List<MotionEntityPartial> list, Continuation<? super Unit> continuation) {
        RoomDatabase roomDatabase = this.database;
        return r2_2.m(roomDatabase, new Callable<Object>() {
            @Override
            public final Object call() throws Exception {
                database.c();
                try {
                    // o() is reached only when partialUpdateAdapter.e returns normally for the
                    // whole list.
                    VideoRepository.this.partialUpdateAdapter.e(list);
                    VideoRepository.this.database.o();
                    return Unit.INSTANCE;
                } finally {
                    VideoRepository.this.database.k();
                }
            }
        }, continuation);
    }

    /**
     * Fills the lists stored in _map with actors reached through motion_actor_cross_ref, keyed by
     * motion_video_id. It returns nothing and works only by adding to the lists the caller already
     * put in the map. An empty key set returns at once, with no query and no statement.
     */
    public final void loadActors(final StringArrayMap<String, ArrayList<MotionActorEntity>> _map) {
        StringArrayMap.StringArrayMapKeySet keys = (StringArrayMap.StringArrayMapKeySet) _map.keySet();
        // Returning early keeps the SQL below from being built with an empty IN list.
        if (keys.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 keys
        if (_map.e > 999) {
            // Walks positions 0 to _map.e - 1, putting h(i) and k(i) into a batch map, and
            // recurses every time the batch holds 999 entries. With _map.e at 2500, the recursive
            // calls see 999, 999 and then 502 entries, the last from the trailing check. Each of
            // those is at most 999, so every recursion takes the single-query path.
            StringArrayMap<String, ArrayList<MotionActorEntity>> _tmpInnerMap = new StringArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.e;
            int batchSize = 999;
            while (_mapIndex < _limit) {
                // Entries are copied one position at a time. The batch boundaries depend only on
                // position, not on key contents.
                _tmpInnerMap.put(_map.h(_mapIndex), _map.k(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A new map after each full batch keeps batches from overlapping. Reusing the old
                // map would send the earlier 999 keys again.
                if (_tmpIndex == batchSize) {
                    loadActors(_tmpInnerMap);
                    _tmpInnerMap = new StringArrayMap<>(batchSize);
                    _tmpIndex = 0;
                }
            }
            // Sends the remainder. When the count is an exact multiple of 999, _tmpIndex is 0 here
            // and no empty batch is queried.
            if (_tmpIndex > 0) {
                loadActors(_tmpInnerMap);
            }
            // The batched branch ends here, so the unbatched query below never runs with more than
            // 999 keys.
            return;
        }
        // The select list fixes the cursor positions used below: 0 is the actor id, 1 its
        // preview_url and 2 the junction row's motion_video_id. Reordering the select breaks those
        // fixed indices.
        StringBuilder stringBuilder = QueryBuilder.g("SELECT `motion_actor`.`id` AS `id`,`motion_actor`.`preview_url` AS `preview_url`,_junction.`motion_video_id` FROM `motion_actor_cross_ref` AS _junction INNER JOIN `motion_actor` ON (_junction.`actor_id` = `motion_actor`.`id`) WHERE _junction.`motion_video_id` IN (");
        int _inputSize = _map.e;
        PlaceholderUtil.l(stringBuilder, _inputSize);
        stringBuilder.append(")");
        // One parameter per key and nothing else, so argCount equals _inputSize. For three keys
        // the statement takes indices 1 to 3.
        int argCount = 0 + _inputSize;
        RoomSqlQuery statement = RoomSqlQuery.g(argCount, stringBuilder.toString());
        int _argIndex = 1;
        // Keys are bound in key-set iteration order starting at index 1. A null key takes the Q0
        // branch, and every key consumes exactly one index.
        KeyIterator keyIterator = (KeyIterator) keys.iterator();
        while (true) {
            if (!keyIterator.hasNext()) {
                break;
            }
            String _item = (String) keyIterator.next();
            if (_item == null) {
                statement.Q0(_argIndex);
            } else {
                statement.n0(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor upsertFavouriteStmt = DbQueries.b(this.database, statement, false);
        try {
            // These positions are fixed rather than looked up by name, so they depend on the
            // select list above.
            int columnIndexItem = 2;
            int columnIndexId = 0;
            int columnIndexPreviewUrl = 1;
            while (upsertFavouriteStmt.moveToNext()) {
                // Each junction row is routed to a list by its motion_video_id. An actor linked to
                // two videos in this batch is added to both lists. A row whose key has no list in
                // _map is skipped.
                ArrayList<MotionActorEntity> actors = _map.getOrDefault(upsertFavouriteStmt.getString(columnIndexItem), null);
                if (actors != null) {
                    String id;
                    if (upsertFavouriteStmt.isNull(columnIndexId)) {
                        id = null;
                    } else {
                        id = upsertFavouriteStmt.getString(columnIndexId);
                    }
                    String previewUrl;
                    if (upsertFavouriteStmt.isNull(columnIndexPreviewUrl)) {
                        previewUrl = null;
                    } else {
                        previewUrl = upsertFavouriteStmt.getString(columnIndexPreviewUrl);
                    }
                    // Appended in cursor order with no duplicate check. Two junction rows for the
                    // same video and actor add that actor twice.
                    actors.add(new MotionActorEntity(id, previewUrl));
                }
            }
        } finally {
            // Only the cursor is closed in this finally. The statement built here is not passed to
            // h().
            upsertFavouriteStmt.close();
        }
    }

    // Reads a motion row from a cursor that may lack some of the columns
    public static MotionEntity readMotion(VideoRepository entityDao, Cursor cursor) {
        // Locates columns with getColumnIndex, which returns -1 for a column the cursor lacks.
        // Each missing column falls back on its own: null for text and dates, 0 for id, false for
        // the flags. A missing created_date column gives a null createdDate, yet a present but
        // NULL created_date still throws. The static method takes the converters from entityDao.
        LocalDateTime createdDate;
        ZonedDateTime publishedAt;
        boolean isFavourite, isRecentlyViewed;
        LocalDateTime viewedAt;
        Long timestamp;
        int columnIndexVideoId = cursor.getColumnIndex("video_id");
        int columnIndexId = cursor.getColumnIndex("id");
        int columnIndexPreviewUrl = cursor.getColumnIndex("preview_url");
        int columnIndexVideoUrl = cursor.getColumnIndex("video_url");
        int columnIndexTitle = cursor.getColumnIndex("title");
        int columnIndexSubtitle = cursor.getColumnIndex("subtitle");
        int columnIndexCreatedDate = cursor.getColumnIndex("created_date");
        int columnIndexPublishedAt = cursor.getColumnIndex("published_at");
        int columnIndexIsFavourite = cursor.getColumnIndex("is_favourite");
        int columnIndexIsRecentlyViewed = cursor.getColumnIndex("is_recently_viewed");
        int columnIndexViewedAt = cursor.getColumnIndex("viewed_at");
        // Both tests are needed: -1 means the column is absent, and isNull means it is present but
        // holds NULL. Either gives null.
        String videoId = columnIndexVideoId != -1 && !cursor.isNull(columnIndexVideoId) ? cursor.getString(columnIndexVideoId) : null;
        // Absent id becomes 0. A present id is read with getLong and no NULL test.
        long _result_id = columnIndexId == -1 ? 0 : cursor.getLong(columnIndexId);
        String previewUrl = columnIndexPreviewUrl != -1 && !cursor.isNull(columnIndexPreviewUrl) ? cursor.getString(columnIndexPreviewUrl) : null;
        String videoUrl = columnIndexVideoUrl != -1 && !cursor.isNull(columnIndexVideoUrl) ? cursor.getString(columnIndexVideoUrl) : null;
        String title = columnIndexTitle != -1 && !cursor.isNull(columnIndexTitle) ? cursor.getString(columnIndexTitle) : null;
        String subtitle = columnIndexSubtitle != -1 && !cursor.isNull(columnIndexSubtitle) ? cursor.getString(columnIndexSubtitle) : null;
        // The -1 branch skips conversion entirely. That is the only way createdDate can reach the
        // MotionEntity constructor as null.
        if (columnIndexCreatedDate == -1) {
            createdDate = null;
        } else {
            if (cursor.isNull(columnIndexCreatedDate)) {
                timestamp = null;
            } else {
                timestamp = cursor.getLong(columnIndexCreatedDate);
            }
            entityDao.localDateTimeConverter.getClass();
            createdDate = y_2.t(timestamp);
            if (createdDate == null) {
                throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
            }
        }
        // When the column is present, published_at is read with getLong and no NULL test, then
        // passed to ComposerUtils.K.
        if (columnIndexPublishedAt == -1) {
            publishedAt = null;
        } else {
            long publishedAtSeconds = cursor.getLong(columnIndexPublishedAt);
            entityDao.zonedDateTimeConverter.getClass();
            publishedAt = ComposerUtils.toZonedDateTime(publishedAtSeconds);
        }
        // An absent is_favourite column reads as false. A present one follows the nonzero-is-true
        // rule.
        if (columnIndexIsFavourite == -1) {
            isFavourite = false;
        } else {
            isFavourite = cursor.getInt(columnIndexIsFavourite) != 0;
        }
        if (columnIndexIsRecentlyViewed == -1) {
            isRecentlyViewed = false;
        } else {
            isRecentlyViewed = cursor.getInt(columnIndexIsRecentlyViewed) != 0;
        }
        // viewed_at may be absent, NULL, or converted. Unlike createdDate, a null LocalDateTime
        // from y_2.t is accepted here.
        if (columnIndexViewedAt == -1) {
            viewedAt = null;
        } else {
            if (cursor.isNull(columnIndexViewedAt)) {
                timestamp = null;
            } else {
                timestamp = cursor.getLong(columnIndexViewedAt);
            }
            entityDao.localDateTimeConverter.getClass();
            viewedAt = y_2.t(timestamp);
        }
        // Argument order matches the other MotionEntity constructions in this class. The two dates
        // sit before the flags, with viewed_at last.
        return new MotionEntity(videoId, _result_id, previewUrl, videoUrl, title, subtitle, createdDate, publishedAt, isFavourite, isRecentlyViewed, viewedAt);
    }

    /**
     * Binds one MotionEntity to the eleven placeholders of the SQL returned by b(). Index N fills
     * the Nth column named there, so adding a column means changing the SQL and the bind indices
     * together.
     */
    private final class MotionInsertAdapter extends InsertionAdapter {
        MotionInsertAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final void d(SupportSqlStatement supportSqlStatement, Object object) {
            // The final local only casts the Object the adapter receives. Passing anything other
            // than a MotionEntity fails here with ClassCastException.
            final MotionEntity motion = (MotionEntity) object;
            if (motion.videoId == null) {
                supportSqlStatement.Q0(1);
            } else {
                supportSqlStatement.n0(1, motion.videoId);
            }
            // id is bound with C0 and no null branch. Nullable fields such as the text columns
            // choose between Q0 and n0 instead.
            supportSqlStatement.C0(2, motion.id);
            if (motion.previewUrl == null) {
                supportSqlStatement.Q0(3);
            } else {
                supportSqlStatement.n0(3, motion.previewUrl);
            }
            if (motion.videoUrl == null) {
                supportSqlStatement.Q0(4);
            } else {
                supportSqlStatement.n0(4, motion.videoUrl);
            }
            if (motion.title == null) {
                supportSqlStatement.Q0(5);
            } else {
                supportSqlStatement.n0(5, motion.title);
            }
            if (motion.subtitle == null) {
                supportSqlStatement.Q0(6);
            } else {
                supportSqlStatement.n0(6, motion.subtitle);
            }
            // created_date goes through y_2.o. When the Long result is null, the Q0 branch is
            // taken and nothing is converted further.
            localDateTimeConverter.getClass();
            Long _tmp = y_2.o(motion.createdDate);
            if (_tmp == null) {
                supportSqlStatement.Q0(7);
            } else {
                supportSqlStatement.C0(7, _tmp);
            }
            zonedDateTimeConverter.getClass();
            // published_at is computed inline. The ZonedDateTime's wall-clock fields are
            // reinterpreted at UTC, and its own zone is dropped. For the same day, 10:00 at offset
            // +02:00 and 10:00 at offset -05:00 therefore store the same epoch seconds, those of
            // 10:00 UTC.
            ZonedDateTime date = motion.publishedAt;
            Intrinsics.checkNotNullExpressionValue(date, "date");
            supportSqlStatement.C0(8, date.toLocalDateTime().atOffset(ZoneOffset.UTC).toEpochSecond());
            // Flags are stored as 1L or 0L. The readers treat any nonzero value as true.
            supportSqlStatement.C0(9, motion.isFavourite ? 1L : 0L);
            supportSqlStatement.C0(10, motion.isRecentlyViewed ? 1L : 0L);
            localDateTimeConverter.getClass();
            // viewed_at uses the same y_2.o path as created_date, taking the Q0 branch when the
            // result is null.
            Long id = y_2.o(motion.viewedAt);
            if (id == null) {
                supportSqlStatement.Q0(11);
            } else {
                supportSqlStatement.C0(11, id);
            }
        }

        /**
         * INSERT OR IGNORE: in SQLite, an entity whose row would violate a constraint such as a
         * duplicate key is skipped without error. The statement goes on to the next entity, so
         * insertAll never overwrites an existing row.
         */
        @Override
        public final String b() {
            return "INSERT OR IGNORE INTO `motion` (`video_id`,`id`,`preview_url`,`video_url`,`title`,`subtitle`,`created_date`,`published_at`,`is_favourite`,`is_recently_viewed`,`viewed_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Binds the same eleven values as MotionInsertAdapter, plus index 12 for the WHERE key. The
     * SQL returned by b() is an UPDATE despite the superclass name.
     */
    private final class MotionUpdateAdapter extends InsertionAdapter {
        MotionUpdateAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final void d(SupportSqlStatement supportSqlStatement, Object object) {
            // Indices 1 to 11 mirror MotionInsertAdapter.d exactly, so a column added to one
            // adapter has to be added to the other.
            MotionEntity motion = (MotionEntity) object;
            if (motion.videoId == null) {
                supportSqlStatement.Q0(1);
            } else {
                supportSqlStatement.n0(1, motion.videoId);
            }
            supportSqlStatement.C0(2, motion.id);
            if (motion.previewUrl == null) {
                supportSqlStatement.Q0(3);
            } else {
                supportSqlStatement.n0(3, motion.previewUrl);
            }
            if (motion.videoUrl == null) {
                supportSqlStatement.Q0(4);
            } else {
                supportSqlStatement.n0(4, motion.videoUrl);
            }
            if (motion.title == null) {
                supportSqlStatement.Q0(5);
            } else {
                supportSqlStatement.n0(5, motion.title);
            }
            if (motion.subtitle == null) {
                supportSqlStatement.Q0(6);
            } else {
                supportSqlStatement.n0(6, motion.subtitle);
            }
            localDateTimeConverter.getClass();
            Long _tmp = y_2.o(motion.createdDate);
            if (_tmp == null) {
                supportSqlStatement.Q0(7);
            } else {
                supportSqlStatement.C0(7, _tmp);
            }
            zonedDateTimeConverter.getClass();
            ZonedDateTime date = motion.publishedAt;
            Intrinsics.checkNotNullExpressionValue(date, "date");
            supportSqlStatement.C0(8, date.toLocalDateTime().atOffset(ZoneOffset.UTC).toEpochSecond());
            supportSqlStatement.C0(9, motion.isFavourite ? 1L : 0L);
            supportSqlStatement.C0(10, motion.isRecentlyViewed ? 1L : 0L);
            localDateTimeConverter.getClass();
            Long id = y_2.o(motion.viewedAt);
            if (id == null) {
                supportSqlStatement.Q0(11);
            } else {
                supportSqlStatement.C0(11, id);
            }
            // Index 12 repeats the field bound at index 1, so WHERE picks the row holding the
            // entity's own video_id. The update therefore can't move a row to a new video_id: an
            // entity carrying a new value matches only a row that already has it.
            if (motion.videoId == null) {
                supportSqlStatement.Q0(12);
            } else {
                supportSqlStatement.n0(12, motion.videoId);
            }
        }

        /**
         * UPDATE OR ABORT: in SQLite, a constraint violation backs out the changes made by this
         * statement and raises an error. Changes made earlier in the same bracket are kept.
         */
        @Override
        public final String b() {
            return "UPDATE OR ABORT `motion` SET `video_id` = ?,`id` = ?,`preview_url` = ?,`video_url` = ?,`title` = ?,`subtitle` = ?,`created_date` = ?,`published_at` = ?,`is_favourite` = ?,`is_recently_viewed` = ?,`viewed_at` = ? WHERE `video_id` = ?";
        }
    }
}
