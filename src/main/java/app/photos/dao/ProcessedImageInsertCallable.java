/*
 * Writes one ProcessedImage through the DAO's insert adapter inside a transaction and returns the
 * value that executeInsert gives.
 */
package app.photos.dao;

import sqlite.SupportSqlStatement;

import images.ProcessedImage;

import java.util.concurrent.Callable;

public final class ProcessedImageInsertCallable implements Callable<Object> {
    public final ProcessedImageDaoImpl dao;

    public final ProcessedImage item;

    public ProcessedImageInsertCallable(final ProcessedImageDaoImpl dao, final ProcessedImage item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public final Object call() throws Exception {
        dao.db.beginTransaction();
        try {
            final SupportSqlStatement statement = dao.insertAdapter.acquire();
            long result;
            try {
                dao.insertAdapter.bind(statement, item);
                result = statement.executeInsert();
            } finally {
                // Releasing the statement in the inner finally hands it back to the adapter even
                // when binding or the insert throws.
                dao.insertAdapter.release(statement);
            }
            // This line is reached only when nothing above threw, so endTransaction sees the
            // transaction marked successful only in that case.
            dao.db.setTransactionSuccessful();
            return result;
        } finally {
            dao.db.endTransaction();
        }
    }
}
