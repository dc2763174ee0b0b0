/*
 * Hands the whole favourites list to the dao's insertAdapter, which holds the delete statement
 * keyed by id and collection id, between database.c() and a k() in finally, with o() reached only
 * when e returns normally.
 */
package app.data;

import java.util.List;
import java.util.concurrent.Callable;

public final class OldFavouriteDeleteAllCall implements Callable {
    public final OldFavouritesDaoImpl dao;
    public final List favourites;

    public OldFavouriteDeleteAllCall(OldFavouritesDaoImpl oldFavouritesDaoImpl, List list) {
        this.dao = oldFavouritesDaoImpl;
        this.favourites = list;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.c();
        try {
            this.dao.insertAdapter.e(this.favourites);
            this.dao.database.o();
            return wl.m_2.a;
        } finally {
            this.dao.database.k();
        }
    }
}
