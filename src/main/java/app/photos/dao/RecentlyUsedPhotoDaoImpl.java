/*
 * Reads and writes recently_used_photos rows, each holding a file path, a used_at time, an
 * optional photo source and an original URI. Writes go through an inline insert adapter inside a
 * transaction. Reads bind their arguments into a RoomSqlQuery and map each cursor row back to a
 * RecentlyUsedPhotoEntity. The photo source is saved as its route string and read back through
 * PlaceholderUtil.parse, and the URI is saved with toString and read back with Uri.parse, so each
 * write format must stay matched to its read. Every method returns what r2_2.m or r2_2.n gives for
 * its callable and continuation.
 */
package app.photos.dao;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.compose.ui.platform.r2_2;

import kotlin.coroutines.Continuation;

import sqlutil.PlaceholderUtil;

import converters.UriConverter;

import database.InsertionAdapter;
import database.RoomDatabase;
import database.RoomSqlQuery;

import dbutil.ColumnIndex;
import dbutil.DbQueries;

import recentphotos.RecentlyUsedPhotoEntity;

import sqlite.SupportSqlStatement;

import app.carousel.EntryPoint;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentlyUsedPhotoDaoImpl  implements RecentlyUsedPhotoDao {
    public final PlaceholderUtil sourceConverter = new PlaceholderUtil();

    public final UriConverter uriConverter = new UriConverter();

    public final RoomDatabase db;

    public final InsertionAdapter insertAdapter;

    public RecentlyUsedPhotoDaoImpl(final RoomDatabase db) {
        super();
        this.db = db;
        // The anonymous adapter binds the four placeholders from createQuery in column order,
        // index 1 to 4.
        this.insertAdapter = new InsertionAdapter(db) {
            @Override
            public final String createQuery() {
                // OR REPLACE replaces an existing row that clashes on a unique key instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `recently_used_photos` (`file_path`,`used_at`,`photo_source`,`original_uri`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSqlStatement statement, final Object i) {
                RecentlyUsedPhotoEntity value = (RecentlyUsedPhotoEntity) i;
                if (value.fileUriString == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.fileUriString);
                }
                statement.bindLong(2, value.usedAt);
                final EntryPoint _tmpPhotoSource = value.photoSource;
                // A null source and a source whose route is null both end up as SQL NULL in
                // photo_source.
                final String _tmp = _tmpPhotoSource == null ? null : _tmpPhotoSource.getRoute();
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                Uri uri = value.originalUri;
                // value.originalUri is dereferenced here with no null branch, so every entity
                // passed to insert must carry a URI.
                String str = uri.toString();
                statement.bindString(4, str);
            }
        };
    }

    @Override
    public final Object insert(final RecentlyUsedPhotoEntity recentPhoto, final Continuation<? super Unit> $completion) {
        return r2_2.m(db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The insert runs in its own transaction, and setTransactionSuccessful is reached
                // only if the adapter's insert returns normally.
                db.beginTransaction();
                try {
                    insertAdapter.insert(recentPhoto);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object getAll(final Continuation<? super List<RecentlyUsedPhotoEntity>>  $completion) {
        // No arguments are bound, and rows come back with the highest used_at value first.
        final RoomSqlQuery _statement = RoomSqlQuery.acquire(0, "SELECT * FROM recently_used_photos ORDER BY used_at DESC");
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return r2_2.n(db, false, _cancellationSignal, new Callable<List<RecentlyUsedPhotoEntity>>() {
            @Override
            public List<RecentlyUsedPhotoEntity>  call() throws Exception {
                final Cursor _cursor = DbQueries.query(db, _statement, false);
                try {
                    final int _cursorIndexOfFilePath = ColumnIndex.getColumnIndex(_cursor, "file_path");
                    final int _cursorIndexOfUsedAt = ColumnIndex.getColumnIndex(_cursor, "used_at");
                    final int _cursorIndexOfPhotoSource = ColumnIndex.getColumnIndex(_cursor, "photo_source");
                    final int _cursorIndexOfOriginalUri = ColumnIndex.getColumnIndex(_cursor, "original_uri");
                    // The list is presized to the cursor's row count; an empty table gives an
                    // empty list, not null.
                    final List<RecentlyUsedPhotoEntity>  _result = new ArrayList<RecentlyUsedPhotoEntity> (_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once, starting from the first.
                    while (_cursor.moveToNext()) {
                        final String _tmpFileUriString;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFileUriString = null;
                        } else {
                            _tmpFileUriString = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final long _tmpUsedAt;
                        _tmpUsedAt = _cursor.getLong(_cursorIndexOfUsedAt);
                        final EntryPoint _tmpPhotoSource;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfPhotoSource)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPhotoSource);
                        }
                        if (_tmp == null) {
                            _tmpPhotoSource = null;
                        } else {
                            // The stored route text is turned back into an EntryPoint here, and a
                            // NULL column stays a null source.
                            _tmpPhotoSource =PlaceholderUtil.parse(_tmp);
                        }
                        final Uri _tmpOriginalUri;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfOriginalUri)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfOriginalUri);
                        }
                        // Uri.parse receives the raw column text, which is the string the adapter
                        // wrote with toString.
                        _tmpOriginalUri = Uri.parse(_tmp_1);
                        final RecentlyUsedPhotoEntity _item = new RecentlyUsedPhotoEntity(_tmpFileUriString,_tmpUsedAt,_tmpPhotoSource,_tmpOriginalUri);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The finally block frees both the cursor and the query even if a row fails to
                    // map.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public final Object deleteByUris(final ArrayList uris, final Continuation $completion) {
        // The SQL and the transaction for the delete live in DeleteRecentlyUsedPhotosCallable,
        // which uses this DAO's db.
        return r2_2.m(db, new DeleteRecentlyUsedPhotosCallable(this, uris),
                $completion);
    }

    @Override
    public final Object findByUri(final String uriString, final Continuation<? super RecentlyUsedPhotoEntity> $completion) {
        // The same string fills both placeholders, so a row matches when either its original_uri
        // or its file_path equals it. A string that one row holds as its URI and another holds as
        // its file path matches both rows.
        final RoomSqlQuery _statement = RoomSqlQuery.acquire(2, "SELECT * FROM recently_used_photos WHERE original_uri == ? OR file_path == ?");
        int _argIndex = 1;
        _statement.bindString(_argIndex, uriString);
        _argIndex = 2;
        _statement.bindString(_argIndex, uriString);
        CancellationSignal _cancellationSignal = new CancellationSignal();
        return r2_2.n(db, false, _cancellationSignal, new Callable<RecentlyUsedPhotoEntity>() {
            @Override
            public RecentlyUsedPhotoEntity call() throws Exception {
                final Cursor _cursor = DbQueries.query(db, _statement, false);
                try {
                    final int _cursorIndexOfFilePath = ColumnIndex.getColumnIndex(_cursor, "file_path");
                    final int _cursorIndexOfUsedAt = ColumnIndex.getColumnIndex(_cursor, "used_at");
                    final int _cursorIndexOfPhotoSource = ColumnIndex.getColumnIndex(_cursor, "photo_source");
                    final int _cursorIndexOfOriginalUri = ColumnIndex.getColumnIndex(_cursor, "original_uri");
                    final RecentlyUsedPhotoEntity _result;
                    // Only the first matching row is mapped, and no match gives null. The query
                    // has no ORDER BY, so when several rows match, SQLite decides which one comes
                    // first.
                    if (_cursor.moveToFirst()) {
                        final String _tmpFileUriString;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFileUriString = null;
                        } else {
                            _tmpFileUriString = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final long _tmpUsedAt;
                        _tmpUsedAt = _cursor.getLong(_cursorIndexOfUsedAt);
                        final EntryPoint _tmpPhotoSource;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfPhotoSource)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPhotoSource);
                        }
                        if (_tmp == null) {
                            _tmpPhotoSource = null;
                        } else {
                            _tmpPhotoSource =PlaceholderUtil.parse(_tmp);
                        }
                        final Uri _tmpOriginalUri;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfOriginalUri)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfOriginalUri);
                        }
                        _tmpOriginalUri = Uri.parse(_tmp_1);
                        _result = new RecentlyUsedPhotoEntity(_tmpFileUriString,_tmpUsedAt,_tmpPhotoSource,_tmpOriginalUri);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
