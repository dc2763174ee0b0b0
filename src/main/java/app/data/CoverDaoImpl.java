/*
 * Writes cover rows and reads them back. Inserts go through an anonymous adapter whose d binds a
 * Cover into six placeholders, reads map each cursor row with mapCover, and clearCovers runs the
 * delete-all statement. Methods taking a Continuation hand a Callable to r2_2 with the database,
 * while setLink and getLinks work on the database directly on the calling thread and use a link
 * column the insert never writes. Each write runs its work between database.c() and a k() in
 * finally, reaching o() only after the work returns normally.
 */
package app.data;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.compose.ui.platform.r2_2;

import java.time.LocalDateTime;

import audience.AudienceConverter;

import model.Cover;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CoverDaoImpl extends CoverDao {
    public final AudienceConverter audienceConverter = new AudienceConverter();
    public final androidx.compose.ui.platform.y_2 dateConverter = new androidx.compose.ui.platform.y_2();
    public final f5.s_2 database;
    public final CoverDeleteAllStatement deleteAdapter;
    /**
     * Built in the constructor; its INSERT OR IGNORE skips a cover that would break a uniqueness
     * constraint on the table rather than failing the whole batch.
     */
    public final f5.k_2 insertAdapter;

    public CoverDaoImpl(f5.s_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new f5.k_2(roomDatabase) {

            @Override
            public final String b() {
                return "INSERT OR IGNORE INTO `cover` (`id`,`title`,`subtitle`,`preview_url`,`audience`,`created_date`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void d(j5.f_2 statement, Object entity) {
                Cover cover = (Cover) entity;
                // Positions follow the column list in the SQL: id 1, title 2, subtitle 3,
                // preview_url 4, audience 5, created_date 6; null strings bind through Q0.
                statement.C0(1, cover.id);
                if (cover.title == null) {
                    statement.Q0(2);
                } else {
                    statement.n0(2, cover.title);
                }
                if (cover.subtitle == null) {
                    statement.Q0(3);
                } else {
                    statement.n0(3, cover.subtitle);
                }
                if (cover.previewUrl == null) {
                    statement.Q0(4);
                } else {
                    statement.n0(4, cover.previewUrl);
                }
                int audience = cover.audience;
                // 0 marks a missing audience; the stored value is one less than the held one
                if (audience == 0) {
                    // A Cover that mapCover built from a cursor lacking the audience column
                    // carries 0, so inserting it again throws here.
                    throw new NullPointerException();
                }
                // Example: a held audience of 3 binds 2 at position 5.
                statement.C0(5, audience - 1);
                Long timestamp = androidx.compose.ui.platform.y_2.o(cover.createdDate);
                if (timestamp == null) {
                    statement.Q0(6);
                } else {
                    statement.C0(6, timestamp);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAdapter = new CoverDeleteAllStatement(roomDatabase);
    }

    /**
     * Builds a Cover from the cursor's current row by column name, so it works for queries
     * selecting any subset of cover columns. A column missing from the query gives a default: id
     * 0, null title, subtitle and preview_url, audience 0 and a null date.
     */
    public static Cover mapCover(CoverDaoImpl coverDaoImpl, Cursor cursor) {
        Long timestamp;
        LocalDateTime localDateTime;
        int columnIndex = cursor.getColumnIndex("id");
        int columnIndex2 = cursor.getColumnIndex("title");
        int columnIndex3 = cursor.getColumnIndex("subtitle");
        int columnIndex4 = cursor.getColumnIndex("preview_url");
        int columnIndex5 = cursor.getColumnIndex("audience");
        int columnIndex6 = cursor.getColumnIndex("created_date");
        long id = columnIndex == -1 ? 0 : cursor.getLong(columnIndex);
        String previewUrl = null;
        String title = (columnIndex2 == -1 || cursor.isNull(columnIndex2)) ? null : cursor.getString(columnIndex2);
        String subtitle = (columnIndex3 == -1 || cursor.isNull(columnIndex3)) ? null : cursor.getString(columnIndex3);
        if (!(columnIndex4 == -1 || cursor.isNull(columnIndex4))) {
            previewUrl = cursor.getString(columnIndex4);
        }
        // The stored integer is turned back into an audience by AudienceConverter.toAudience; an
        // absent column gives 0.
        int audience = columnIndex5 == -1 ? 0 : AudienceConverter.toAudience(cursor.getInt(columnIndex5));
        // When created_date is present and y_2.t returns null, whatever the cell held, the read
        // ends with IllegalStateException; only an absent column leaves the date null.
        if (columnIndex6 == -1) {
            localDateTime = null;
        } else {
            if (cursor.isNull(columnIndex6)) {
                timestamp = null;
            } else {
                timestamp = Long.valueOf(cursor.getLong(columnIndex6));
            }
            localDateTime = androidx.compose.ui.platform.y_2.t(timestamp);
            if (localDateTime == null) {
                throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
            }
        }
        return new Cover(id, title, subtitle, previewUrl, audience, localDateTime);
    }

    @Override
    public final Object insert(final List<? extends Cover> list, Continuation<? super Unit> continuation) {
        // The whole list goes to the adapter in one c()/k() bracket, so o() is called once for the
        // batch and only if g returns without throwing.
        return r2_2.m(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                CoverDaoImpl.this.database.c();
                try {
                    CoverDaoImpl.this.insertAdapter.g(list);
                    CoverDaoImpl.this.database.o();
                    return wl.m_2.a;
                } finally {
                    CoverDaoImpl.this.database.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object query(SupportSQLiteQuery query, Continuation continuation) {
        // Runs the caller-built query through CoverQueryCall with a fresh CancellationSignal each
        // time; rows come back as a list of Cover.
        return r2_2.n(this.database, false, new CancellationSignal(), new CoverQueryCall(this, query), continuation);
    }

    @Override
    public final Object clearCovers(Continuation<? super Unit> continuation) {
        // Emptying cover leaves every cover_collection_cross_ref row pointing at a missing id,
        // which MotionCollectionDaoImpl.deleteOrphanCoverLinks then removes.
        return r2_2.m(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                // The statement is taken before the bracket and handed back through c(statement)
                // in finally after k(), whether or not s() throws.
                j5.f_2 statement = CoverDaoImpl.this.deleteAdapter.a();
                CoverDaoImpl.this.database.c();
                try {
                    statement.s();
                    CoverDaoImpl.this.database.o();
                    return wl.m_2.a;
                } finally {
                    CoverDaoImpl.this.database.k();
                    CoverDaoImpl.this.deleteAdapter.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final void setLink(long id, String link) {
        // Binds link to the first placeholder and id to the second; an id matching no row changes
        // nothing.
        database.getOpenHelper().getWritableDatabase().execSQL("UPDATE `cover` SET `link` = ? WHERE `id` = ?", new Object[]{link, id});
    }

    @Override
    public final java.util.Map<Long, String> getLinks() {
        // Only covers with a non-null link are returned, so with none the map is empty. Column 0
        // is id and 1 is link as the SELECT lists them; a repeated id would keep the later row,
        // and try-with-resources closes the cursor even if reading throws.
        java.util.Map<Long, String> links = new java.util.HashMap<>();
        try (Cursor cursor = database.query("SELECT `id`, `link` FROM `cover` WHERE `link` IS NOT NULL", null)) {
            while (cursor.moveToNext()) {
                links.put(cursor.getLong(0), cursor.getString(1));
            }
        }
        return links;
    }
}
