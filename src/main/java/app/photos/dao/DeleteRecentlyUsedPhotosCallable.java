/*
 * Deletes every recently_used_photos row whose original_uri is in the given list, inside one
 * transaction. RecentlyUsedPhotoDaoImpl.deleteByUris builds it and passes it to r2_2.m with the
 * caller's continuation.
 */
package app.photos.dao;

import strings.QueryBuilder;

import sqlutil.PlaceholderUtil;

import sqlite.SupportSqlStatement;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteRecentlyUsedPhotosCallable implements Callable<Object> {
    public final RecentlyUsedPhotoDaoImpl dao;

    public final List<String> uris;

    public DeleteRecentlyUsedPhotosCallable(final RecentlyUsedPhotoDaoImpl dao, final ArrayList uris) {
        this.dao = dao;
        this.uris = uris;
    }

    @Override
    public final Object call() throws Exception {
        final StringBuilder _stringBuilder = QueryBuilder.start("DELETE FROM recently_used_photos WHERE original_uri IN (");
        final int _inputSize = uris.size();
        // The placeholder count is _inputSize, the number of URIs, so the bind loop below fills
        // indices 1 to n; with three URIs they take 1, 2 and 3.
        PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSqlStatement _stmt = dao.db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : uris) {
            // Null entries are bound as SQL NULL rather than skipped, so the later URIs keep their
            // indices.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex = _argIndex + 1;
        }
        dao.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.db.endTransaction();
        }
    }
}
