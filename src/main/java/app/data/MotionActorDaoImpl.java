/*
 * Provides data access for motion_actor rows through one read method and two write methods. Each
 * method hands its work, together with the caller's continuation, to r2_2. Both writes run their
 * adapter between database.c() and database.k() and return m_2.a once o() has been reached. The
 * insert statement ignores conflicting rows, while the update statement aborts on a conflict.
 */
package app.data;

import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;

import androidx.compose.ui.platform.r2_2;



import entity.MotionActorEntity;

import f5.s_2;

import androidx.sqlite.db.SupportSQLiteQuery;

import wl.m_2;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MotionActorDaoImpl extends MotionActorDao {
    public final s_2 database;
    public final MotionActorInsertAdapter insertAdapter;
    public final MotionActorUpdateAdapter updateAdapter;

    public MotionActorDaoImpl(s_2 database) {
        this.database = database;
        // Both adapters are built on the same database object this DAO keeps.
        this.insertAdapter = new MotionActorInsertAdapter(database);
        new AtomicBoolean(false);
        this.updateAdapter = new MotionActorUpdateAdapter(database);
        new AtomicBoolean(false);
    }

    @Override
    public Object query(SupportSQLiteQuery query, Continuation continuation) {
        // A new CancellationSignal is made for each call and passed to r2_2.n with a
        // MotionActorListQuery, which does the row reading.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return r2_2.n(database, false, cancellationSignal, new MotionActorListQuery(this, query), continuation);
    }

    @Override
    public Object insert(List<? extends MotionActorEntity> entities, Continuation<? super kotlin.Unit> continuation) {
        return r2_2.m(database, new Callable() {
            @Override
            public Object call() throws Exception {
                database.c();
                try {
                    // The whole list goes through one adapter call inside the bracket. If that
                    // call throws, o() is skipped for the entire list and k() still runs.
                    insertAdapter.g(entities);
                    database.o();
                    return m_2.a;
                } finally {
                    database.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(List<? extends MotionActorEntity> entities, Continuation<? super kotlin.Unit> continuation) {
        return r2_2.m(database, new Callable() {
            @Override
            public Object call() throws Exception {
                database.c();
                try {
                    // Same bracket as the insert path. An exception from the adapter skips o() and
                    // leaves k() in finally to run.
                    updateAdapter.e(entities);
                    database.o();
                    return m_2.a;
                } finally {
                    database.k();
                }
            }
        }, continuation);
    }
}
