/*
 * Runs the dao's deleteActorStatement with the given id bound at position 1.
 */
package app.data;

import java.util.concurrent.Callable;

public final class DeleteActorByIdCall implements Callable {
    public final MotionDaoImpl dao;
    public final long id;

    public DeleteActorByIdCall(MotionDaoImpl motionDaoImpl, long id) {
        this.dao = motionDaoImpl;
        this.id = id;
    }

    @Override
    public final Object call() throws Exception {
        // The statement is taken before database.c() and handed back in finally after k(); o() is
        // reached only when s() returns normally.
        j5.f_2 statement = this.dao.deleteActorStatement.a();
        statement.C0(1, this.id);
        this.dao.database.c();
        try {
            statement.s();
            this.dao.database.o();
            return wl.m_2.a;
        } finally {
            this.dao.database.k();
            this.dao.deleteActorStatement.c(statement);
        }
    }
}
