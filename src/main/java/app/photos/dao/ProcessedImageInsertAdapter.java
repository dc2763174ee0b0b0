/*
 * Maps a ProcessedImage onto one INSERT OR REPLACE statement for processed_image, binding path,
 * face flag and sort index in column order.
 */
package app.photos.dao;

import database.InsertionAdapter;
import database.RoomDatabase;

import images.ProcessedImage;

import sqlite.SupportSqlStatement;

public final class ProcessedImageInsertAdapter extends InsertionAdapter {
    public ProcessedImageInsertAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE replaces an existing row that clashes on a unique key instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `processed_image` (`path_url`,`has_face`,`sort_index`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(final SupportSqlStatement statement, final Object i) {
        ProcessedImage value = (ProcessedImage) i;
        if (value.path == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.path);
        }
        final int _tmp;
        // The flag is stored as 1 or 0, and findByPath reads any non-zero value back as true.
        _tmp = value.hasFace ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.sortIndex);
    }
}
