/*
 * Inserts, updates and prunes the cross-ref rows joining motions, actors and covers to
 * collections, and reads the largest sort index in a collection. Adapters and statements are built
 * once in the constructor and shared by every call. Each write method hands r2_2 a Callable that
 * runs one adapter between database.c() and a k() in finally, reaching o() only when the adapter
 * returns normally. The three prune methods compare cross-refs against the motion and cover
 * tables, so they remove links only after the owning rows are gone from those tables.
 */
package app.data;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;

import androidx.compose.ui.platform.r2_2;

import effect.EffectConverters;

import store.crossref.CoverCollectionCrossRef;
import store.crossref.MotionActorCrossRef;
import store.crossref.MotionCollectionCrossRef;
import store.crossref.UpdateMotionCollectionCrossRef;

import effect.Effect;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes and prunes the three cross-ref tables.
 */
public final class MotionCollectionDaoImpl implements SyncDao {
    public final ActorCrossRefInsertion actorCrossRefInsert;
    public final CoverCollectionCrossRefDeleteStatement coverCollectionDelete;
    /**
     * Insert adapter for motion_collection_cross_ref, built inline in the constructor.
     */
    public final f5.k_2 motionCollectionInsert;
    public final f5.s_2 database;
    public final EffectConverters effectConverter = new EffectConverters();
    public final MotionActorCrossRefDeleteStatement motionActorDelete;
    public final MotionCollectionCrossRefDeleteStatement motionCollectionDelete;
    public final CoverCollectionCrossRefInsertion coverCollectionInsert;
    /**
     * Update adapter for motion_collection_cross_ref, keyed by motion_video_id and collection_id.
     */
    public final f5.k_2 motionCollectionUpdate;

    public MotionCollectionDaoImpl(f5.s_2 roomDatabase) {
        this.database = roomDatabase;
        this.motionCollectionInsert = new f5.k_2(roomDatabase) {

            @Override
            public final String b() {
                // INSERT OR IGNORE skips a link that would break a uniqueness constraint on the
                // table, so a link sent again keeps its stored sort_index, is_pro, animate_count
                // and effect instead of having them replaced.
                return "INSERT OR IGNORE INTO `motion_collection_cross_ref` (`motion_video_id`,`collection_id`,`sort_index`,`is_pro`,`animate_count`,`effect`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void d(j5.f_2 statement, Object entity) {
                MotionCollectionCrossRef motionCollectionCrossRef = (MotionCollectionCrossRef) entity;
                // A null motionVideoId binds through Q0 instead of n0 at position 1.
                if (motionCollectionCrossRef.motionVideoId == null) {
                    statement.Q0(1);
                } else {
                    statement.n0(1, motionCollectionCrossRef.motionVideoId);
                }
                statement.C0(2, motionCollectionCrossRef.collectionId);
                statement.C0(3, (long) motionCollectionCrossRef.sortIndex);
                // isPro is stored as an integer, true binding 1 and false 0; sortIndex and
                // animateCount are widened to long.
                statement.C0(4, (long) (motionCollectionCrossRef.isPro ? 1 : 0));
                statement.C0(5, (long) motionCollectionCrossRef.animateCount);
                Effect effect = motionCollectionCrossRef.effect;
                // The effect is stored by its value field, so a null effect fails that entity with
                // NullPointerException here.
                statement.C0(6, effect.value);
            }
        };
        this.actorCrossRefInsert = new ActorCrossRefInsertion(roomDatabase);
        this.coverCollectionInsert = new CoverCollectionCrossRefInsertion(roomDatabase);
        this.motionCollectionUpdate = new f5.k_2(roomDatabase) {

            @Override
            public final String b() {
                // UPDATE OR ABORT stops the statement on a constraint conflict. Positions 7 and 8
                // repeat the key for the WHERE clause, so the row found by motion_video_id and
                // collection_id gets all six columns rewritten, the key included.
                return "UPDATE OR ABORT `motion_collection_cross_ref` SET `motion_video_id` = ?,`collection_id` = ?,`sort_index` = ?,`is_pro` = ?,`animate_count` = ?,`effect` = ? WHERE `motion_video_id` = ? AND `collection_id` = ?";
            }

            @Override
            public final void d(j5.f_2 statement, Object entity) {
                UpdateMotionCollectionCrossRef motionCollectionFavourite = (UpdateMotionCollectionCrossRef) entity;
                if (motionCollectionFavourite.motionVideoId == null) {
                    statement.Q0(1);
                } else {
                    statement.n0(1, motionCollectionFavourite.motionVideoId);
                }
                statement.C0(2, motionCollectionFavourite.collectionId);
                statement.C0(3, (long) motionCollectionFavourite.sortIndex);
                statement.C0(4, (long) (motionCollectionFavourite.isPro ? 1 : 0));
                statement.C0(5, (long) motionCollectionFavourite.animateCount);
                Effect effect = motionCollectionFavourite.effect;
                statement.C0(6, effect.value);
                // With a null motionVideoId, position 7 binds NULL and "motion_video_id = NULL" is
                // never true in SQL, so no row is updated for that entity.
                if (motionCollectionFavourite.motionVideoId == null) {
                    statement.Q0(7);
                } else {
                    statement.n0(7, motionCollectionFavourite.motionVideoId);
                }
                statement.C0(8, motionCollectionFavourite.collectionId);
            }
        };
        // The three prune statements need no bound values; each deletes by a subquery against its
        // parent table.
        this.motionCollectionDelete = new MotionCollectionCrossRefDeleteStatement(roomDatabase);
        this.motionActorDelete = new MotionActorCrossRefDeleteStatement(roomDatabase);
        this.coverCollectionDelete = new CoverCollectionCrossRefDeleteStatement(roomDatabase);
    }

    @Override
    public final Object insertActorLinks(final List<MotionActorCrossRef> list, Continuation<? super Unit> continuation) {
        // Runs the actor adapter over the whole list in one c()/k() bracket, so o() is called once
        // and only if g returns normally.
        return r2_2.m(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                MotionCollectionDaoImpl.this.database.c();
                try {
                    // insertActorLinks stores actor-motion links, not motion rows.
                    MotionCollectionDaoImpl.this.actorCrossRefInsert.g(list);
                    MotionCollectionDaoImpl.this.database.o();
                    return wl.m_2.a;
                } finally {
                    MotionCollectionDaoImpl.this.database.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertMotionLinks(final List<MotionCollectionCrossRef> list, Continuation<? super Unit> continuation) {
        // Same bracket as the actor insert, using the inline motion-collection adapter, so one
        // failing entity skips o() for the whole list.
        return r2_2.m(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                MotionCollectionDaoImpl.this.database.c();
                try {
                    // insertMotionLinks writes motion_collection_cross_ref rows.
                    MotionCollectionDaoImpl.this.motionCollectionInsert.g(list);
                    MotionCollectionDaoImpl.this.database.o();
                    return wl.m_2.a;
                } finally {
                    MotionCollectionDaoImpl.this.database.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertCoverLinks(final List<CoverCollectionCrossRef> list, Continuation<? super Unit> continuation) {
        // Same bracket as the other inserts, using the cover-collection adapter with its three
        // bound values per entity.
        return r2_2.m(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                MotionCollectionDaoImpl.this.database.c();
                try {
                    // insertCoverLinks writes cover_collection_cross_ref rows.
                    MotionCollectionDaoImpl.this.coverCollectionInsert.g(list);
                    MotionCollectionDaoImpl.this.database.o();
                    return wl.m_2.a;
                } finally {
                    MotionCollectionDaoImpl.this.database.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateMotionLinks(final List<UpdateMotionCollectionCrossRef> list, Continuation<? super Unit> continuation) {
        return r2_2.m(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                MotionCollectionDaoImpl.this.database.c();
                try {
                    // Uses e rather than g, unlike the insert methods; each
                    // UpdateMotionCollectionCrossRef binds eight values through
                    // motionCollectionUpdate.d.
                    MotionCollectionDaoImpl.this.motionCollectionUpdate.e(list);
                    MotionCollectionDaoImpl.this.database.o();
                    return wl.m_2.a;
                } finally {
                    MotionCollectionDaoImpl.this.database.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteOrphanMotionLinks(Continuation<? super Unit> continuation) {
        return r2_2.m(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                // The statement is taken before database.c() and handed back in finally after k(),
                // whether or not s() throws.
                j5.f_2 statement = MotionCollectionDaoImpl.this.motionCollectionDelete.a();
                MotionCollectionDaoImpl.this.database.c();
                try {
                    statement.s();
                    MotionCollectionDaoImpl.this.database.o();
                    return wl.m_2.a;
                } finally {
                    MotionCollectionDaoImpl.this.database.k();
                    MotionCollectionDaoImpl.this.motionCollectionDelete.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteOrphanActorLinks(Continuation<? super Unit> continuation) {
        return r2_2.m(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                // Example: after a motion with some video_id is removed, its actor links still
                // name that id, and this run deletes them.
                j5.f_2 statement = MotionCollectionDaoImpl.this.motionActorDelete.a();
                MotionCollectionDaoImpl.this.database.c();
                try {
                    statement.s();
                    MotionCollectionDaoImpl.this.database.o();
                    return wl.m_2.a;
                } finally {
                    MotionCollectionDaoImpl.this.database.k();
                    MotionCollectionDaoImpl.this.motionActorDelete.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object getMaxSortIndex(long collectionId, Continuation continuation) {
        // In SQLite "==" is equality; collectionId is bound at position 1, and MaxSortIndexCall
        // turns a collection with no links into a null result.
        f5.x_2 query = f5.x_2.g(1, "select max(sort_index) from motion_collection_cross_ref where collection_id == ?");
        query.C0(1, collectionId);
        return r2_2.n(this.database, false, new CancellationSignal(), new MaxSortIndexCall(this, query), continuation);
    }

    @Override
    public final Object deleteOrphanCoverLinks(Continuation<? super Unit> continuation) {
        // Pairs with CoverDaoImpl.clearCovers: once the cover table is empty the subquery returns
        // nothing, so NOT IN holds for every row and all cover links are removed.
        return r2_2.m(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                j5.f_2 statement = MotionCollectionDaoImpl.this.coverCollectionDelete.a();
                MotionCollectionDaoImpl.this.database.c();
                try {
                    statement.s();
                    MotionCollectionDaoImpl.this.database.o();
                    return wl.m_2.a;
                } finally {
                    MotionCollectionDaoImpl.this.database.k();
                    MotionCollectionDaoImpl.this.coverCollectionDelete.c(statement);
                }
            }
        }, continuation);
    }
}
