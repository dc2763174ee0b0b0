/*
 * Reads and writes layout_collection rows and assembles them with their related cover, motion view
 * and actor rows. Writes go through two statement adapters that bind a LayoutCollectionEntity into
 * six columns, plus a reusable single-column update. Reads map result columns back into entities,
 * converting audience, dates and effect through the converter fields. Relation reads make two
 * passes over one cursor: the first fills a map keyed by collection id with empty lists,
 * loadCovers or loadMotionViews fills those lists, and the rewound cursor then pairs each row with
 * its list. loadMotionViews repeats this one level down through loadActors, keyed by video id.
 */
package app.data;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteQuery;

import a1.m0_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.compose.ui.platform.r2_2;
import androidx.compose.ui.platform.y_2;

import audience.AudienceConverter;

import datetime.ComposerUtils;

import effect.EffectConverters;

import f5.k_2;
import f5.s_2;
import f5.x_2;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;

import j5.f_2;

import effect.Effect;
import entity.LayoutCollectionEntity;
import entity.MotionActorEntity;

import relation.CollectionWithCovers;
import relation.CollectionWithMotion;
import relation.CoverItem;
import relation.MotionView;
import relation.MotionViewWithActors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import wl.m_2;

import kotlinx.coroutines.flow.Flow;

public final class LayoutCollectionDao2 extends LayoutCollectionDao {
    /**
     * Every read path sends the stored audience integer through toAudience; the write adapters
     * apply the reverse inline by subtracting one.
     */
    public final AudienceConverter audienceConverter = new AudienceConverter();

    /**
     * Its static t turns a nullable stored long into a LocalDateTime for created_date and
     * viewed_at.
     */
    public final y_2 dateConverter = new y_2();

    /**
     * Its static toZonedDateTime converts the published_at long of motion_view rows.
     */
    public final ComposerUtils zonedDateTimeConverter = new ComposerUtils();

    /**
     * Maps the stored effect integer to an Effect when motion_view rows are read.
     */
    public final EffectConverters effectConverter = new EffectConverters();

    /**
     * Every adapter, statement and callable below runs against this one instance.
     */
    public final s_2 database;

    public final k_2 insertAdapter;

    public final k_2 updateAdapter;

    /**
     * Used only by renameLayout, which takes a statement with a() and returns it with c(stmt) in a
     * finally block.
     */
    public final LayoutCollectionCursorUpdate updateCursorStatement;

    public LayoutCollectionDao2(final s_2 database) {
        this.database = database;
        // Binds an entity into the six placeholders in column order. Because the SQL is INSERT OR
        // IGNORE, an entity whose id already exists leaves the stored row untouched and raises no
        // error.
        this.insertAdapter = new k_2(database) {
            @Override
            public final String b() {
                return "INSERT OR IGNORE INTO `layout_collection` (`id`,`title`,`audience`,`with_see_all`,`sort_index`,`cursor`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void d(f_2 statement, Object item) {
                LayoutCollectionEntity entity = (LayoutCollectionEntity) item;
                statement.C0(1, entity.id);
                // Title and cursor are nullable; a null value is bound explicitly with Q0 instead
                // of being passed as a string.
                if (entity.title == null) {
                    statement.Q0(2);
                } else {
                    statement.n0(2, entity.title);
                }
                int audience = entity.audience;
                LayoutCollectionDao2.this.audienceConverter.getClass();
                m0_2.g(audience, "audience");
                // An audience of 0 cannot be stored: throw null raises a NullPointerException,
                // which leaves insert before o is reached. Any other value is shifted down by one,
                // so audience 3 is written as 2.
                if (audience == 0) {
                    throw null;
                }
                // stored as the zero-based ordinal
                audience--;
                statement.C0(3, audience);
                // Booleans are stored as 1 or 0; every reader below treats any nonzero value as
                // true.
                statement.C0(4, entity.withSeeAll ? 1L : 0L);
                statement.C0(5, entity.sortIndex);
                if (entity.cursor == null) {
                    statement.Q0(6);
                } else {
                    statement.n0(6, entity.cursor);
                }
            }
        };
        new AtomicBoolean(false);

        // Rewrites every column of the row matched by id. Slots 1 to 6 are bound exactly as in
        // insertAdapter, and slot 7 repeats the id for the WHERE clause, so this adapter never
        // changes a row's id.
        this.updateAdapter = new k_2(database) {
            @Override
            public final String b() {
                return "UPDATE OR ABORT `layout_collection` SET `id` = ?,`title` = ?,`audience` = ?,`with_see_all` = ?,`sort_index` = ?,`cursor` = ? WHERE `id` = ?";
            }

            @Override
            public final void d(f_2 statement, Object item) {
                LayoutCollectionEntity entity = (LayoutCollectionEntity) item;
                statement.C0(1, entity.id);
                if (entity.title == null) {
                    statement.Q0(2);
                } else {
                    statement.n0(2, entity.title);
                }
                int audience = entity.audience;
                LayoutCollectionDao2.this.audienceConverter.getClass();
                m0_2.g(audience, "audience");
                // Same rule as on insert: 0 throws, and any other value is stored one lower.
                if (audience == 0) {
                    throw null;
                }
                // stored as the zero-based ordinal
                audience--;
                statement.C0(3, audience);
                statement.C0(4, entity.withSeeAll ? 1L : 0L);
                statement.C0(5, entity.sortIndex);
                if (entity.cursor == null) {
                    statement.Q0(6);
                } else {
                    statement.n0(6, entity.cursor);
                }
                // The WHERE slot must receive the same id as slot 1; otherwise the statement would
                // overwrite another row's columns with this entity's values.
                statement.C0(7, entity.id);
            }
        };
        this.updateCursorStatement = new LayoutCollectionCursorUpdate(database);
    }

    // Reads a row whose columns may be missing from the cursor; missing columns get default values.
    public static LayoutCollectionEntity readCollection(LayoutCollectionDao2 dao, Cursor cursor) {
        // getColumnIndex returns -1 for an absent column, and each read below checks for that
        // before touching the cursor.
        int indexOfId = cursor.getColumnIndex("id");
        int indexOfTitle = cursor.getColumnIndex("title");
        int indexOfAudience = cursor.getColumnIndex("audience");
        int indexOfWithSeeAll = cursor.getColumnIndex("with_see_all");
        int indexOfSortIndex = cursor.getColumnIndex("sort_index");
        int indexOfCursor = cursor.getColumnIndex("cursor");
        // Defaults for absent columns are id 0, title null, audience 0, withSeeAll false,
        // sortIndex 0 and cursor null. With a projection of only id and title, the entity comes
        // back with audience 0, which both write adapters reject if it is later saved.
        long id = indexOfId == -1 ? 0L : cursor.getLong(indexOfId);
        String title = indexOfTitle == -1 || cursor.isNull(indexOfTitle) ? null : cursor.getString(indexOfTitle);
        int defaultSortIndex = 0;
        int audience;
        if (indexOfAudience == -1) {
            audience = 0;
        } else {
            int value = cursor.getInt(indexOfAudience);
            dao.audienceConverter.getClass();
            // A present audience goes through toAudience, which reverses the minus-one applied on
            // write.
            audience = AudienceConverter.toAudience(value);
        }
        boolean withSeeAll = indexOfWithSeeAll == -1 ? false : cursor.getInt(indexOfWithSeeAll) != 0;
        int sortIndex = indexOfSortIndex != -1 ? cursor.getInt(indexOfSortIndex) : defaultSortIndex;
        String cursorValue = indexOfCursor == -1 || cursor.isNull(indexOfCursor) ? null : cursor.getString(indexOfCursor);
        return new LayoutCollectionEntity(id, title, audience, withSeeAll, sortIndex, cursorValue);
    }

    /**
     * Runs a caller-supplied query through GetCollectionsCallable. A fresh CancellationSignal is
     * created for each call and passed to r2_2.n together with the completion.
     */
    @Override
    public final Object query(final SupportSQLiteQuery query,
            final Continuation $completion) {
        var async = new GetCollectionsCallable(this, query);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return r2_2.n(this.database, false, _cancellationSignal, async, $completion);
    }

    @Override
    public final Object insert(final List<? extends LayoutCollectionEntity> entities,
            final Continuation<? super kotlin.Unit> $completion) {
        // The write happens inside call(). c opens the bracket, o is reached only after
        // insertAdapter.g has returned for the whole list, and k runs in finally whether or not an
        // exception escaped.
        return r2_2.m(this.database, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                LayoutCollectionDao2.this.database.c();
                try {
                    LayoutCollectionDao2.this.insertAdapter.g(entities);
                    LayoutCollectionDao2.this.database.o();
                    return m_2.a;
                } finally {
                    LayoutCollectionDao2.this.database.k();
                }
            }
        }, $completion);
    }

    @Override
    public final Object update(final List<? extends LayoutCollectionEntity> entities,
            final Continuation<? super kotlin.Unit> $completion) {
        // Uses the same c/o/k bracket as insert, around updateAdapter.e. An entity with audience 0
        // throws inside e, so o is skipped while k still runs.
        return r2_2.m(this.database, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                LayoutCollectionDao2.this.database.c();
                try {
                    LayoutCollectionDao2.this.updateAdapter.e(entities);
                    LayoutCollectionDao2.this.database.o();
                    return m_2.a;
                } finally {
                    LayoutCollectionDao2.this.database.k();
                }
            }
        }, $completion);
    }

    /**
     * Writes name into the cursor column of the row whose id matches; a null name binds SQL NULL.
     * Binding happens before c, so a binding failure never enters the bracket.
     */
    @Override
    public final void renameLayout(final long id, final String name) {
        database.b();
        f_2 stmt = updateCursorStatement.a();
        if (name == null) {
            stmt.Q0(1);
        } else {
            stmt.n0(1, name);
        }

        stmt.C0(2, id);
        // o runs only if s() returns normally; k and the return of the statement to
        // updateCursorStatement happen in finally either way, so a failed write never keeps the
        // statement checked out.
        database.c();

        try {
            stmt.s();
            database.o();
        } finally {
            database.k();
            updateCursorStatement.c(stmt);
        }
    }

    /**
     * Returns the cursor column for collectionId. It returns null both when no row matches and
     * when the column is NULL, so callers cannot tell these two cases apart.
     */
    @Override
    public final String getLayoutName(final long collectionId) {
        final String sql = "select cursor from layout_collection where id = ?";
        final x_2 _statement = x_2.g(1, sql);
        _statement.C0(1, collectionId);
        database.b();
        // The cursor and the bound statement are both released in finally, including when
        // getString throws.
        final Cursor _cursor = h5.c_2.b(database, _statement, false);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    /**
     * Builds one CollectionWithMotion for collectionId. It returns null when that id has no
     * layout_collection row or no motion_collection_cross_ref row. The id is bound twice because
     * the SQL compares it once against the outer row and once against the cross-reference row.
     */
    @Override
    public final CollectionWithMotion getLayoutSummary(final long collectionId) {
        String sql = "select * from layout_collection as collection where id == ? and exists (select 1 from motion_collection_cross_ref as cross_ref where cross_ref.collection_id == collection.id and cross_ref.collection_id == ?)";
        x_2 _statement = x_2.g(2, sql);
        _statement.C0(1, collectionId);
        _statement.C0(2, collectionId);
        database.b();
        database.c();

        CollectionWithMotion _result;
        try {
            Cursor _cursor = h5.c_2.b(database, _statement, true);

            try {
                int _cursorIndexOfId = h5.b_2.b(_cursor, "id");
                int _cursorIndexOfTitle = h5.b_2.b(_cursor, "title");
                int _cursorIndexOfAudience = h5.b_2.b(_cursor, "audience");
                int _cursorIndexOfWithSeeAll = h5.b_2.b(_cursor, "with_see_all");
                int _cursorIndexOfSortIndex = h5.b_2.b(_cursor, "sort_index");
                int _cursorIndexOfCursor = h5.b_2.b(_cursor, "cursor");
                // Keyed by collection id. Each key needs an empty list before loadMotionViews
                // runs, because that method only adds to lists already present in the map.
                n0.d_2<ArrayList<MotionViewWithActors>> _collectionrel = new n0.d_2<ArrayList<MotionViewWithActors>>();

                while (_cursor.moveToNext()) {
                    long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    // A repeated id keeps its first list instead of replacing it, so all rows with
                    // that id share one list.
                    if (_collectionrel.e(_tmpKey, null) == null) {
                        _collectionrel.i(_tmpKey, new ArrayList<MotionViewWithActors>());
                    }
                }

                // Rewinds to before the first row. Without this, moveToFirst would still work, but
                // the key pass would have left the cursor at its end.
                _cursor.moveToPosition(-1);
                // Must run before any row is mapped, because the list attached to the result is
                // filled by this call.
                this.loadMotionViews(_collectionrel);

                // Only the first row is used; the id filter leaves at most one matching row in
                // layout_collection when id is unique.
                if (_cursor.moveToFirst()) {
                    LayoutCollectionEntity _tmpLayout = null;
                    // The entity stays null only when all six columns are NULL; the result then
                    // still carries the motion list found for that id.
                    if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfTitle) || !_cursor.isNull(_cursorIndexOfAudience) || !_cursor.isNull(_cursorIndexOfWithSeeAll) || !_cursor.isNull(_cursorIndexOfSortIndex) || !_cursor.isNull(_cursorIndexOfCursor)) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpTitle = null;
                        if (!_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }

                        int _tmp = _cursor.getInt(_cursorIndexOfAudience);
                        this.audienceConverter.getClass();
                        int _tmpAudience = AudienceConverter.toAudience(_tmp);
                        boolean _tmpWithSeeAll = _cursor.getInt(_cursorIndexOfWithSeeAll) != 0;
                        int _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                        String _tmpCursor = null;
                        if (!_cursor.isNull(_cursorIndexOfCursor)) {
                            _tmpCursor = _cursor.getString(_cursorIndexOfCursor);
                        }

                        _tmpLayout = new LayoutCollectionEntity(_tmpId, _tmpTitle, _tmpAudience, _tmpWithSeeAll, _tmpSortIndex, _tmpCursor);
                    }

                    // A missing list is replaced by an empty one, so the result never holds a null
                    // list.
                    ArrayList<MotionViewWithActors> _tmpMotionViewWithActorsCollection = _collectionrel.e(_cursor.getLong(_cursorIndexOfId), null);
                    if (_tmpMotionViewWithActorsCollection == null) {
                        _tmpMotionViewWithActorsCollection = new ArrayList<MotionViewWithActors>();
                    }

                    _result = new CollectionWithMotion(_tmpLayout, _tmpMotionViewWithActorsCollection);
                } else {
                    _result = null;
                }

                // o is reached only after the result is built. The cursor and the statement are
                // closed before k runs in the outer finally.
                this.database.o();
            } finally {
                _cursor.close();
                _statement.h();
            }
        } finally {
            this.database.k();
        }

        return _result;
    }

    /**
     * Observes the collections that have at least one cover_collection_cross_ref row. The table
     * list names the two tables in this SQL plus cover_view, which loadCovers reads. The statement
     * is built once and handed to GetCoversCallable.
     */
    @Override
    public final Flow observeLayouts() {
        String sql = "select * from layout_collection  as collection where exists (select 1 from cover_collection_cross_ref as cross_ref where cross_ref.collection_id == collection.id)";
        x_2 _statement = x_2.g(0, sql);
        return r2_2.k(this.database, true, new String[]{"cover_collection_cross_ref", "cover_view", "layout_collection"}, new GetCoversCallable(this, _statement));
    }

    @Override
    public final ArrayList<CollectionWithCovers> getAllLayouts() {
        String sql = "select * from layout_collection as collection where exists (select 1 from cover_collection_cross_ref as cross_ref where cross_ref.collection_id == collection.id)";
        x_2 _statement = x_2.g(0, sql);
        database.b();
        database.c();

        ArrayList<CollectionWithCovers> _result;
        try {
            Cursor _cursor = h5.c_2.b(database, _statement, true);

            try {
                int _cursorIndexOfId = h5.b_2.b(_cursor, "id");
                int _cursorIndexOfTitle = h5.b_2.b(_cursor, "title");
                int _cursorIndexOfAudience = h5.b_2.b(_cursor, "audience");
                int _cursorIndexOfWithSeeAll = h5.b_2.b(_cursor, "with_see_all");
                int _cursorIndexOfSortIndex = h5.b_2.b(_cursor, "sort_index");
                int _cursorIndexOfCursor = h5.b_2.b(_cursor, "cursor");
                // Follows the same two-pass scheme as getLayoutSummary, with cover lists keyed by
                // collection id and filled by loadCovers.
                n0.d_2<ArrayList<CoverItem>> _collectionrel = new n0.d_2<ArrayList<CoverItem>>();

                while (_cursor.moveToNext()) {
                    long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    if (_collectionrel.e(_tmpKey, null) == null) {
                        _collectionrel.i(_tmpKey, new ArrayList<CoverItem>());
                    }
                }

                _cursor.moveToPosition(-1);
                this.loadCovers(_collectionrel);

                // Sized to the row count. One CollectionWithCovers is added per row in cursor
                // order, so rows that repeat an id share the same cover list.
                _result = new ArrayList<CollectionWithCovers>(_cursor.getCount());

                while (_cursor.moveToNext()) {
                    LayoutCollectionEntity _tmpLayout = null;
                    // The entity stays null only when all six columns are NULL; otherwise every
                    // column is read.
                    if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfTitle) || !_cursor.isNull(_cursorIndexOfAudience) || !_cursor.isNull(_cursorIndexOfWithSeeAll) || !_cursor.isNull(_cursorIndexOfSortIndex) || !_cursor.isNull(_cursorIndexOfCursor)) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpTitle = null;
                        if (!_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }

                        int _tmp = _cursor.getInt(_cursorIndexOfAudience);
                        this.audienceConverter.getClass();
                        int _tmpAudience = AudienceConverter.toAudience(_tmp);
                        boolean _tmpWithSeeAll = _cursor.getInt(_cursorIndexOfWithSeeAll) != 0;
                        int _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                        String _tmpCursor = null;
                        if (!_cursor.isNull(_cursorIndexOfCursor)) {
                            _tmpCursor = _cursor.getString(_cursorIndexOfCursor);
                        }

                        _tmpLayout = new LayoutCollectionEntity(_tmpId, _tmpTitle, _tmpAudience, _tmpWithSeeAll, _tmpSortIndex, _tmpCursor);
                    }

                    // An id with no list gets a new empty list, so each element always carries a
                    // non-null cover list.
                    ArrayList<CoverItem> _tmpCoverItemCollection = _collectionrel.e(_cursor.getLong(_cursorIndexOfId), null);
                    if (_tmpCoverItemCollection == null) {
                        _tmpCoverItemCollection = new ArrayList<CoverItem>();
                    }

                    _result.add(new CollectionWithCovers(_tmpLayout, _tmpCoverItemCollection));
                }

                // o follows the complete mapping pass; an exception while mapping skips it, and
                // the cursor, the statement and k are still released.
                this.database.o();
            } finally {
                _cursor.close();
                _statement.h();
            }
        } finally {
            this.database.k();
        }

        return _result;
    }

    /**
     * Has the same shape as observeLayouts, but for collections with motion cross-references. The
     * table list also names motion_view, motion_actor and motion_actor_cross_ref, which
     * loadMotionViews and loadActors query.
     */
    @Override
    public final Flow observeLayoutSummaries() {
        String sql = "select * from layout_collection as collection where exists (select 1 from motion_collection_cross_ref as cross_ref where cross_ref.collection_id == collection.id)";
        x_2 _statement = x_2.g(0, sql);
        return r2_2.k(this.database, true, new String[]{"motion_actor_cross_ref", "motion_actor", "motion_view", "layout_collection", "motion_collection_cross_ref"}, new CoverWithMotionsQueryCall(this, _statement));
    }

    /**
     * Looks up one entity by id. The callable returns null when no row matches. Unlike the
     * relation readers it makes no c, o or k calls, and it passes false as the second argument of
     * r2_2.n.
     */
    @Override
    public final Object getLayoutById(final long id, final Continuation<? super LayoutCollectionEntity> $completion) {
        final String sql = "select * from layout_collection where id == ?";
        final x_2 _statement = x_2.g(1, sql);
        _statement.C0(1, id);
        final Callable<LayoutCollectionEntity> async = new Callable<LayoutCollectionEntity>() {
            @Override
            public LayoutCollectionEntity call() throws Exception {
                LayoutCollectionEntity _result = null;
                final Cursor _cursor = h5.c_2.b(LayoutCollectionDao2.this.database, _statement, false);

                try {
                    int _cursorIndexOfId = h5.b_2.b(_cursor, "id");
                    int _cursorIndexOfTitle = h5.b_2.b(_cursor, "title");
                    int _cursorIndexOfAudience = h5.b_2.b(_cursor, "audience");
                    int _cursorIndexOfWithSeeAll = h5.b_2.b(_cursor, "with_see_all");
                    int _cursorIndexOfSortIndex = h5.b_2.b(_cursor, "sort_index");
                    int _cursorIndexOfCursor = h5.b_2.b(_cursor, "cursor");
                    // Columns are read directly, without the all-NULL check, so any matched row
                    // yields an entity.
                    if (_cursor.moveToFirst()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpTitle = null;
                        if (!_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }

                        int _tmp = _cursor.getInt(_cursorIndexOfAudience);
                        LayoutCollectionDao2.this.audienceConverter.getClass();
                        int _tmpAudience = AudienceConverter.toAudience(_tmp);
                        boolean _tmpWithSeeAll = _cursor.getInt(_cursorIndexOfWithSeeAll) != 0;
                        int _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                        String _tmpCursor;
                        if (_cursor.isNull(_cursorIndexOfCursor)) {
                            _tmpCursor = null;
                        } else {
                            _tmpCursor = _cursor.getString(_cursorIndexOfCursor);
                        }

                        _result = new LayoutCollectionEntity(_tmpId, _tmpTitle, _tmpAudience, _tmpWithSeeAll, _tmpSortIndex, _tmpCursor);
                    }

                    return _result;
                } finally {
                    // Both the cursor and the statement are released inside call(), so they are
                    // closed on the thread that ran the query.
                    _cursor.close();
                    _statement.h();
                }
            }
        };
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return r2_2.n(this.database, false, _cancellationSignal, async, $completion);
    }

    /**
     * Asynchronous version of the motion summary read, covering every collection with a motion
     * cross-reference. The whole c/o/k bracket lives inside call(), and r2_2.n receives true here.
     */
    @Override
    public final Object getLayoutSummaries(final Continuation<? super List<CollectionWithMotion>> $completion) {
        final String sql = "select * from layout_collection as collection where exists (select 1 from motion_collection_cross_ref as cross_ref where cross_ref.collection_id == collection.id)";
        final x_2 _statement = x_2.g(0, sql);
        final Callable<List<CollectionWithMotion>> async = new Callable<List<CollectionWithMotion>>() {
            @Override
            public List<CollectionWithMotion> call() throws Exception {
                LayoutCollectionDao2.this.database.c();

                List<CollectionWithMotion> _result;
                try {
                    Cursor _cursor = h5.c_2.b(LayoutCollectionDao2.this.database, _statement, true);

                    try {
                        int _cursorIndexOfId = h5.b_2.b(_cursor, "id");
                        int _cursorIndexOfTitle = h5.b_2.b(_cursor, "title");
                        int _cursorIndexOfAudience = h5.b_2.b(_cursor, "audience");
                        int _cursorIndexOfWithSeeAll = h5.b_2.b(_cursor, "with_see_all");
                        int _cursorIndexOfSortIndex = h5.b_2.b(_cursor, "sort_index");
                        int _cursorIndexOfCursor = h5.b_2.b(_cursor, "cursor");
                        // Keys are collected and the cursor rewound exactly as in
                        // getLayoutSummary; loadMotionViews must finish before the mapping loop
                        // reads the lists.
                        n0.d_2<ArrayList<MotionViewWithActors>> _collectionrel = new n0.d_2<ArrayList<MotionViewWithActors>>();

                        while (_cursor.moveToNext()) {
                            long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionrel.e(_tmpKey, null) == null) {
                                _collectionrel.i(_tmpKey, new ArrayList<MotionViewWithActors>());
                            }
                        }

                        _cursor.moveToPosition(-1);
                        LayoutCollectionDao2.this.loadMotionViews(_collectionrel);

                        // Every row becomes one element, and rows that repeat an id each get an
                        // element pointing at that id's single shared list.
                        _result = new ArrayList<CollectionWithMotion>(_cursor.getCount());

                        while (_cursor.moveToNext()) {
                            LayoutCollectionEntity _tmpLayout = null;
                            if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfTitle) || !_cursor.isNull(_cursorIndexOfAudience) || !_cursor.isNull(_cursorIndexOfWithSeeAll) || !_cursor.isNull(_cursorIndexOfSortIndex) || !_cursor.isNull(_cursorIndexOfCursor)) {
                                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                                String _tmpTitle = null;
                                if (!_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }

                                int _tmp = _cursor.getInt(_cursorIndexOfAudience);
                                LayoutCollectionDao2.this.audienceConverter.getClass();
                                int _tmpAudience = AudienceConverter.toAudience(_tmp);
                                boolean _tmpWithSeeAll = _cursor.getInt(_cursorIndexOfWithSeeAll) != 0;
                                int _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                                String _tmpCursor = null;
                                if (!_cursor.isNull(_cursorIndexOfCursor)) {
                                    _tmpCursor = _cursor.getString(_cursorIndexOfCursor);
                                }

                                _tmpLayout = new LayoutCollectionEntity(_tmpId, _tmpTitle, _tmpAudience, _tmpWithSeeAll, _tmpSortIndex, _tmpCursor);
                            }

                            ArrayList<MotionViewWithActors> _tmpMotionViewWithActorsCollection = _collectionrel.e(_cursor.getLong(_cursorIndexOfId), null);
                            if (_tmpMotionViewWithActorsCollection == null) {
                                _tmpMotionViewWithActorsCollection = new ArrayList<MotionViewWithActors>();
                            }

                            _result.add(new CollectionWithMotion(_tmpLayout, _tmpMotionViewWithActorsCollection));
                        }

                        // Reached only after every row has been mapped; any exception from the
                        // converters or the loaders skips it.
                        LayoutCollectionDao2.this.database.o();
                    } finally {
                        _cursor.close();
                        _statement.h();
                    }
                } finally {
                    LayoutCollectionDao2.this.database.k();
                }

                return _result;
            }
        };
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return r2_2.n(this.database, true, _cancellationSignal, async, $completion);
    }

    /**
     * Fills each list in mapCollection with the CoverItem rows joined to that collection id. Keys
     * are split into batches of at most 999 because each key becomes one bind argument: for 2,500
     * keys the method recurses with batches of 999, 999 and 502. An empty map returns without
     * querying.
     */
    public final void loadCovers(final n0.d_2<ArrayList<CoverItem>> mapCollection) {
        boolean isEmpty = mapCollection.j() == 0;
        if (!isEmpty) {
            if (mapCollection.j() > 999) {
                // query in batches of 999 keys
                int count = 0;
                // Each batch carries the key and list found at the same index of mapCollection, so
                // the recursive call adds into the caller's lists.
                n0.d_2<ArrayList<CoverItem>> map = new n0.d_2<ArrayList<CoverItem>>(999);
                int i = 0;
                int tmpIndex = mapCollection.j();
                if (0 < tmpIndex) {
                    do {
                        map.i(mapCollection.f(i), (ArrayList)mapCollection.k(i));
                        ++i;
                        ++count;
                        // A full batch is flushed at once and a fresh map started. The remainder
                        // is handled after the loop, for example 502 keys after two full batches.
                        if (count == 999) {
                            this.loadCovers(map);
                            map = new n0.d_2<ArrayList<CoverItem>>(999);
                            count = 0;
                        }

                    } while(i < tmpIndex);
                }

                // count is 0 here only when the key total is an exact multiple of 999, so no empty
                // batch is ever sent.
                if (count > 0) {
                    this.loadCovers(map);
                }
                return;
            } else {
                // The SELECT lists eight cover_view columns and then the junction collection_id,
                // which is read back at index 8 as the grouping key.
                StringBuilder _stringBuilder = a2.j_2.g("SELECT `cover_view`.`id` AS `id`,`cover_view`.`collection_id` AS `collection_id`,`cover_view`.`sort_index` AS `sort_index`,`cover_view`.`title` AS `title`,`cover_view`.`subtitle` AS `subtitle`,`cover_view`.`preview_url` AS `preview_url`,`cover_view`.`audience` AS `audience`,`cover_view`.`created_date` AS `created_date`,_junction.`collection_id` FROM `cover_collection_cross_ref` AS _junction INNER JOIN `cover_view` ON (_junction.`cover_id` = `cover_view`.`id`) WHERE _junction.`collection_id` IN (");
                int _inputSize = mapCollection.j();
                a8.b_2.l(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                String sql = _stringBuilder.toString();
                // One bind argument per key, bound starting at 1 in the map's index order to match
                // the placeholder count.
                int _argCount = 0 + _inputSize;
                x_2 _stmt = x_2.g(_argCount, sql);
                int _argIndex = 1;

                for(int i = 0; i < mapCollection.j(); ++i) {
                    long _item = mapCollection.f(i);
                    _stmt.C0(_argIndex, _item);
                    ++_argIndex;
                }

                Cursor _cursor = h5.c_2.b(this.database, _stmt, false);

                try {
                    while(_cursor.moveToNext()) {
                        // Rows whose collection id has no list in this map are skipped.
                        ArrayList<CoverItem> _tmpRelation = (ArrayList)mapCollection.e(_cursor.getLong(8), null);
                        if (_tmpRelation != null) {
                            long _tmpId = _cursor.getLong(0);
                            long _tmpCollectionId = _cursor.getLong(1);
                            int _tmpSortIndex = _cursor.getInt(2);
                            String _tmpTitle = null;
                            if (!_cursor.isNull(3)) {
                                _tmpTitle = _cursor.getString(3);
                            }

                            String _tmpSubtitle = null;
                            if (!_cursor.isNull(4)) {
                                _tmpSubtitle = _cursor.getString(4);
                            }

                            String _tmpPreviewUrl = null;
                            if (!_cursor.isNull(5)) {
                                _tmpPreviewUrl = _cursor.getString(5);
                            }

                            int _tmp = _cursor.getInt(6);
                            this.audienceConverter.getClass();
                            int _tmpAudience = AudienceConverter.toAudience(_tmp);
                            Long _tmp_1;
                            if (_cursor.isNull(7)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(7);
                            }

                            this.dateConverter.getClass();
                            LocalDateTime _tmpCreatedDate = y_2.t(_tmp_1);
                            // A cover whose created date converts to null stops the whole load
                            // with IllegalStateException; the cursor is still closed in finally.
                            if (_tmpCreatedDate == null) {
                                throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                            }

                            _cursor.getLong(1);
                            _tmpRelation.add(new CoverItem(_tmpId, _tmpCollectionId, _tmpSortIndex, _tmpTitle, _tmpSubtitle, _tmpPreviewUrl, _tmpAudience, _tmpCreatedDate));
                        }
                    }
                } finally {
                    _cursor.close();
                }

            }
        }
    }

    /**
     * Fills actor lists keyed by motion video id, using the same 999-key batching as loadCovers. A
     * null key is bound as SQL NULL instead of as a string.
     */
    public final void loadActors(final n0.a_2<String, ArrayList<MotionActorEntity>> mapCollection) {
        n0.a_2.c_2 keySet = (n0.a_2.c_2) mapCollection.keySet();
        boolean isEmpty = keySet.isEmpty();
        if (!isEmpty) {
            if (mapCollection.e > 999) {
                // query in batches of 999 keys
                int count = 0;
                n0.a_2<String, ArrayList<MotionActorEntity>> the_map = new n0.a_2<String, ArrayList<MotionActorEntity>>(999);
                int i = 0;
                int tmpIndex = mapCollection.e;
                if (0 < tmpIndex) {
                    do {
                        the_map.put(mapCollection.h(i), (ArrayList)mapCollection.k(i));
                        ++i;
                        ++count;
                        if (count == 999) {
                            this.loadActors(the_map);
                            the_map = new n0.a_2<String, ArrayList<MotionActorEntity>>(999);
                            count = 0;
                        }

                    } while(i < tmpIndex);
                }

                if (count > 0) {
                    this.loadActors(the_map);
                }

            } else {
                StringBuilder _stringBuilder = a2.j_2.g("SELECT `motion_actor`.`id` AS `id`,`motion_actor`.`preview_url` AS `preview_url`,_junction.`motion_video_id` FROM `motion_actor_cross_ref` AS _junction INNER JOIN `motion_actor` ON (_junction.`actor_id` = `motion_actor`.`id`) WHERE _junction.`motion_video_id` IN (");
                int _inputSize = mapCollection.e;
                a8.b_2.l(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                String sql = _stringBuilder.toString();
                int _argCount = 0 + _inputSize;
                x_2 _stmt = x_2.g(_argCount, sql);
                int _argIndex = 1;
                // Arguments are bound in key-set iteration order. The IN list only needs the same
                // number of arguments as keys, not any particular order.
                Iterator keyIterator = keySet.iterator();

                while(keyIterator.hasNext()) {
                    String _item = (String)keyIterator.next();
                    if (_item == null) {
                        _stmt.Q0(_argIndex);
                    } else {
                        _stmt.n0(_argIndex, _item);
                    }

                    ++_argIndex;
                }

                Cursor _cursor = h5.c_2.b(this.database, _stmt, false);

                try {
                    while(_cursor.moveToNext()) {
                        // Column 2 is the junction motion_video_id, matched against the map's
                        // string keys; rows with no matching list are dropped.
                        String _tmpKey = _cursor.getString(2);
                        ArrayList<MotionActorEntity> _tmpRelation = (ArrayList)mapCollection.getOrDefault(_tmpKey, null);
                        if (_tmpRelation != null) {
                            String _tmpId;
                            // Actor id and preview URL are both nullable and are passed to
                            // MotionActorEntity as null when unset.
                            if (_cursor.isNull(0)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(0);
                            }

                            String _tmpPreviewUrl = null;
                            if (!_cursor.isNull(1)) {
                                _tmpPreviewUrl = _cursor.getString(1);
                            }

                            _tmpRelation.add(new MotionActorEntity(_tmpId, _tmpPreviewUrl));
                        }
                    }
                } finally {
                    _cursor.close();
                }

            }
        }
    }

    /**
     * Fills MotionViewWithActors lists keyed by collection id, batching at 999 keys like
     * loadCovers. Within one batch it gathers each row's video_id, loads the actors for all of
     * them with a single loadActors call, and then pairs each motion view with its actor list.
     */
    public final void loadMotionViews(final n0.d_2<ArrayList<MotionViewWithActors>> mapCollection) {
        boolean isEmpty = mapCollection.j() == 0;
        if (!isEmpty) {
            if (mapCollection.j() > 999) {
                // query in batches of 999 keys
                int count = 0;
                n0.d_2<ArrayList<MotionViewWithActors>> map = new n0.d_2<ArrayList<MotionViewWithActors>>(999);
                int i = 0;
                int tmpIndex = mapCollection.j();
                if (0 < tmpIndex) {
                    do {
                        map.i(mapCollection.f(i), (ArrayList)mapCollection.k(i));
                        ++i;
                        ++count;
                        if (count == 999) {
                            this.loadMotionViews(map);
                            map = new n0.d_2<ArrayList<MotionViewWithActors>>(999);
                            count = 0;
                        }

                    } while(i < tmpIndex);
                }

                if (count > 0) {
                    this.loadMotionViews(map);
                }

            } else {
                StringBuilder _stringBuilder = a2.j_2.g("SELECT `video_id`,`id`,`collection_id`,`preview_url`,`video_url`,`title`,`subtitle`,`is_favourite`,`sort_index`,`is_pro`,`created_date`,`published_at`,`is_recently_viewed`,`viewed_at`,`animate_count`,`effect` FROM `motion_view` WHERE `collection_id` IN (");
                int _inputSize = mapCollection.j();
                a8.b_2.l(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                String sql = _stringBuilder.toString();
                int _argCount = 0 + _inputSize;
                x_2 _stmt = x_2.g(_argCount, sql);
                int _argIndex = 1;

                for(int i = 0; i < mapCollection.j(); ++i) {
                    long _item = mapCollection.f(i);
                    _stmt.C0(_argIndex, _item);
                    ++_argIndex;
                }

                Cursor _cursor = h5.c_2.b(this.database, _stmt, true);

                try {
                    // collection_id is located by name. If the cursor lacks it, the method adds
                    // nothing to any list and does not call loadActors.
                    int _itemKeyIndex = h5.b_2.a(_cursor, "collection_id");
                    if (_itemKeyIndex != -1) {
                        n0.a_2<String, ArrayList<MotionActorEntity>> _collectionrel_1 = new n0.a_2<String, ArrayList<MotionActorEntity>>();

                        while(_cursor.moveToNext()) {
                            // Column 0 is video_id. Each distinct value gets an empty actor list
                            // before loadActors runs.
                            String _tmpKey = _cursor.getString(0);
                            if ((ArrayList)_collectionrel_1.getOrDefault(_tmpKey, null) == null) {
                                _collectionrel_1.put(_tmpKey, new ArrayList<MotionActorEntity>());
                            }
                        }

                        // Rewinds so the mapping pass sees every row again after the video id
                        // scan.
                        _cursor.moveToPosition(-1);
                        this.loadActors(_collectionrel_1);

                        while(_cursor.moveToNext()) {
                            // collection_id is the grouping key; rows for ids outside this batch
                            // are skipped.
                            ArrayList<MotionViewWithActors> _tmpRelation = (ArrayList)mapCollection.e(_cursor.getLong(_itemKeyIndex), null);
                            if (_tmpRelation != null) {
                                MotionView _tmpMotionView = null;
                                // The view stays null only when all sixteen columns are NULL; the
                                // pair is still added with its actor list.
                                if (!_cursor.isNull(0) || !_cursor.isNull(1) || !_cursor.isNull(2) || !_cursor.isNull(3) || !_cursor.isNull(4) || !_cursor.isNull(5) || !_cursor.isNull(6) || !_cursor.isNull(7) || !_cursor.isNull(8) || !_cursor.isNull(9) || !_cursor.isNull(10) || !_cursor.isNull(11) || !_cursor.isNull(12) || !_cursor.isNull(13) || !_cursor.isNull(14) || !_cursor.isNull(15)) {
                                    String _tmpVideoId = null;
                                    if (!_cursor.isNull(0)) {
                                        _tmpVideoId = _cursor.getString(0);
                                    }

                                    long _tmpId = _cursor.getLong(1);
                                    long _tmpCollectionId = _cursor.getLong(2);
                                    String _tmpPreviewUrl = null;
                                    if (!_cursor.isNull(3)) {
                                        _tmpPreviewUrl = _cursor.getString(3);
                                    }

                                    String _tmpVideoUrl = null;
                                    if (!_cursor.isNull(4)) {
                                        _tmpVideoUrl = _cursor.getString(4);
                                    }

                                    String _tmpTitle = null;
                                    if (!_cursor.isNull(5)) {
                                        _tmpTitle = _cursor.getString(5);
                                    }

                                    String _tmpSubtitle = null;
                                    if (!_cursor.isNull(6)) {
                                        _tmpSubtitle = _cursor.getString(6);
                                    }

                                    boolean _tmpIsFavourite = _cursor.getInt(7) != 0;
                                    int _tmpSortIndex = _cursor.getInt(8);
                                    boolean _tmpIsPro = _cursor.getInt(9) != 0;
                                    Long _tmp;
                                    if (_cursor.isNull(10)) {
                                        _tmp = null;
                                    } else {
                                        _tmp = _cursor.getLong(10);
                                    }

                                    this.dateConverter.getClass();
                                    // created_date is required, and a null conversion result
                                    // throws IllegalStateException. viewed_at below is allowed to
                                    // stay null.
                                    LocalDateTime _tmpCreatedDate = y_2.t(_tmp);
                                    if (_tmpCreatedDate == null) {
                                        throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                                    }

                                    long _tmp_1 = _cursor.getLong(11);
                                    this.zonedDateTimeConverter.getClass();
                                    ZonedDateTime _tmpPublishedAt = ComposerUtils.toZonedDateTime(_tmp_1);
                                    boolean _tmpIsRecentlyViewed = _cursor.getInt(12) != 0;
                                    Long _tmp_2;
                                    if (_cursor.isNull(13)) {
                                        _tmp_2 = null;
                                    } else {
                                        _tmp_2 = _cursor.getLong(13);
                                    }

                                    this.dateConverter.getClass();
                                    LocalDateTime _tmpViewedAt = y_2.t(_tmp_2);
                                    long _tmpAnimateCount = _cursor.getLong(14);
                                    int _tmp_3 = _cursor.getInt(15);
                                    this.effectConverter.getClass();
                                    // The raw integer at index 15 is converted for every row; no
                                    // NULL check is made for this column.
                                    Effect _tmpEffect = EffectConverters.toEffect(_tmp_3);
                                    _tmpMotionView = new MotionView(_tmpVideoId, _tmpId, _tmpCollectionId, _tmpPreviewUrl, _tmpVideoUrl, _tmpTitle, _tmpSubtitle, _tmpIsFavourite, _tmpSortIndex, _tmpIsPro, _tmpCreatedDate, _tmpPublishedAt, _tmpIsRecentlyViewed, _tmpViewedAt, _tmpAnimateCount, _tmpEffect);
                                }

                                // Looks up the actor list by the same video_id used in the key
                                // pass. A missing list is replaced by an empty one.
                                String _tmpKey = _cursor.getString(0);
                                ArrayList<MotionActorEntity> _tmpMotionActorEntityCollection = (ArrayList)_collectionrel_1.getOrDefault(_tmpKey, null);
                                if (_tmpMotionActorEntityCollection == null) {
                                    _tmpMotionActorEntityCollection = new ArrayList<MotionActorEntity>();
                                }

                                _tmpRelation.add(new MotionViewWithActors(_tmpMotionView, _tmpMotionActorEntityCollection));
                            }
                        }

                    }
                } finally {
                    _cursor.close();
                }

            }
        }
    }
}
