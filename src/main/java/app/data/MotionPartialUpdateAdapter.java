/*
 * Binds a MotionEntityPartial to an UPDATE that rewrites only video_id, preview_url, video_url,
 * title and subtitle of one motion row and leaves dates and flags as stored. VideoRepository's
 * updateMotions runs it over a list.
 */
package app.data;

import entity.MotionEntityPartial;
import room.InsertionAdapter;
import room.RoomDatabase;
import sqlite.SupportSqlStatement;

public final class MotionPartialUpdateAdapter extends InsertionAdapter {
    public MotionPartialUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void d(SupportSqlStatement supportSqlStatement, Object object) {
        MotionEntityPartial partial = (MotionEntityPartial) object;
        if (partial.videoId == null) {
            supportSqlStatement.Q0(1);
        } else {
            supportSqlStatement.n0(1, partial.videoId);
        }
        if (partial.previewUrl == null) {
            supportSqlStatement.Q0(2);
        } else {
            supportSqlStatement.n0(2, partial.previewUrl);
        }
        if (partial.videoUrl == null) {
            supportSqlStatement.Q0(3);
        } else {
            supportSqlStatement.n0(3, partial.videoUrl);
        }
        if (partial.title == null) {
            supportSqlStatement.Q0(4);
        } else {
            supportSqlStatement.n0(4, partial.title);
        }
        if (partial.subtitle == null) {
            supportSqlStatement.Q0(5);
        } else {
            supportSqlStatement.n0(5, partial.subtitle);
        }
        // Index 6, the WHERE key, repeats the field bound at index 1. The row is matched by its
        // own video_id, which is rewritten with the value it already holds.
        if (partial.videoId == null) {
            supportSqlStatement.Q0(6);
        } else {
            supportSqlStatement.n0(6, partial.videoId);
        }
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `motion` SET `video_id` = ?,`preview_url` = ?,`video_url` = ?,`title` = ?,`subtitle` = ? WHERE `video_id` = ?";
    }
}
