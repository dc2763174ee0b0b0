/*
 * Writes one MotionEntity through the owner's insert adapter, or its update adapter when the row
 * exists, between database.c() and database.k(), returning m_2.a.
 */
package app.data;

import entity.MotionEntity;

import f5.k_2;
import f5.s_2;

import j5.f_2;

import wl.m_2;

import java.util.concurrent.Callable;

public final class MotionEntityUpsertCallable implements Callable {
    public final VideoRepository owner;
    public final MotionEntity entity;

    public MotionEntityUpsertCallable(VideoRepository owner, MotionEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public Object call() throws Exception {
        s_2 database = this.owner.database;
        database.c();
        try {
            k_2 adapter = this.owner.insertAdapter;
            MotionEntity entity = this.entity;
            // The statement taken from a() is always handed back through c() in finally, whether
            // or not s() succeeds.
            f_2 statement = adapter.a();
            try {
                adapter.d(statement, entity);
                if (statement.s() == 0) {
                    k_2 update = this.owner.updateAdapter;
                    update.e(java.util.Collections.singletonList(entity));
                }
            } finally {
                adapter.c(statement);
            }
            // o() follows only a successful s(). An exception skips it, and k() still runs.
            this.owner.database.o();
            return m_2.a;
        } finally {
            database.k();
        }
    }
}
