/*
 * Stores and looks up processed_image rows by path. insert wraps the entity in a
 * ProcessedImageInsertCallable, which writes through the shared insertAdapter, and passes it to
 * r2_2.m. findByPath binds the path into a one-argument query and passes a cursor-reading callable
 * to r2_2.n with a fresh CancellationSignal. Both methods take the caller's continuation and
 * return what r2_2 gives back.
 */
package app.photos.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.compose.ui.platform.r2_2;


import kotlin.coroutines.Continuation;

import database.RoomDatabase;
import database.RoomSqlQuery;

import dbutil.ColumnIndex;
import dbutil.DbQueries;

import images.ProcessedImage;

import java.util.concurrent.Callable;

public final class ProcessedImageDaoImpl  extends ProcessedImageDao {
    public final RoomDatabase db;

    public final ProcessedImageInsertAdapter insertAdapter;

    public ProcessedImageDaoImpl(final RoomDatabase db) {
        super();
        this.db = db;
        // db is assigned before the adapter is built, and the insert callable reads both dao.db
        // and dao.insertAdapter.
        this.insertAdapter = new ProcessedImageInsertAdapter(db);
    }

    @Override
    public final Object insert(final ProcessedImage entity,
            final Continuation $completion) {
        return r2_2.m(db,
                new ProcessedImageInsertCallable(this, entity), $completion);
    }

    @Override
    public final Object findByPath(final String pathUrl,
            final Continuation<? super ProcessedImage>  $completion) {
        final RoomSqlQuery statement = RoomSqlQuery.acquire(1, "select * from processed_image where path_url = ?");
        int _argIndex = 1;
        statement.bindString(_argIndex, pathUrl);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return r2_2.n(db, false, _cancellationSignal, new Callable<ProcessedImage>() {
            @Override
            public ProcessedImage call() throws Exception {
                final Cursor _cursor = DbQueries.query(db, statement, false);
                try {
                    final int _cursorIndexOfPathUrl = ColumnIndex.getColumnIndex(_cursor, "path_url");
                    final int _cursorIndexOfHasFace = ColumnIndex.getColumnIndex(_cursor, "has_face");
                    final int _cursorIndexOfSortIndex = ColumnIndex.getColumnIndex(_cursor, "sort_index");
                    final ProcessedImage _result;
                    // Only the first row is read; when no row has this path the result is null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpPathUrl;
                        if (_cursor.isNull(_cursorIndexOfPathUrl)) {
                            _tmpPathUrl = null;
                        } else {
                            _tmpPathUrl = _cursor.getString(_cursorIndexOfPathUrl);
                        }
                        final boolean _tmpHasFace;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHasFace);
                        // has_face is stored as an integer, so any non-zero value reads back as
                        // true: 1 or 2 give true, and 0 gives false.
                        _tmpHasFace = _tmp != 0;
                        final long _tmpSortIndex;
                        _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
                        // The constructor takes path, sort index, then has-face, which is not the
                        // column order used in the query.
                        _result = new ProcessedImage(_tmpPathUrl,_tmpSortIndex,_tmpHasFace);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query released even if mapping throws. The
                    // release happens here because the query was acquired and bound outside the
                    // callable.
                    _cursor.close();
                    statement.release();
                }
            }
        }, $completion);
    }
}
