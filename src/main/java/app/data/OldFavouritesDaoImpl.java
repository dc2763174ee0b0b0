/*
 * Removes and reads old favourites: removeFavourites passes the list to OldFavouriteDeleteAllCall,
 * and query runs a caller-built query through FavouritePairQueryCall. Both hand their Callable to
 * r2_2 with this database, and the field named insertAdapter holds the delete statement used for
 * removal.
 */
package app.data;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteQuery;

import android.os.CancellationSignal;

import androidx.compose.ui.platform.r2_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OldFavouritesDaoImpl extends OldFavouritesDao {
    public final f5.s_2 database;
    public final OldFavouriteDeleteStatement insertAdapter;

    public OldFavouritesDaoImpl(f5.s_2 roomDatabase) {
        this.database = roomDatabase;
        new AtomicBoolean(false);
        this.insertAdapter = new OldFavouriteDeleteStatement(roomDatabase);
        new AtomicBoolean(false);
    }

    @Override
    public final Object removeFavourites(List list, Continuation continuation) {
        return r2_2.m(this.database, new OldFavouriteDeleteAllCall(this, list), continuation);
    }

    @Override
    public final Object query(SupportSQLiteQuery query, Continuation continuation) {
        // Each query gets its own new CancellationSignal; the result is a list of OldFavourite
        // with 0 for any column the query leaves out.
        return r2_2.n(this.database, false, new CancellationSignal(), new FavouritePairQueryCall(this, query), continuation);
    }
}
