/*
 * Maps a MotionActorEntity onto an update statement for motion_actor that rewrites id and
 * preview_url on the row whose id matches.
 */
package app.data;

import entity.MotionActorEntity;

import f5.k_2;
import f5.s_2;

import j5.f_2;

public final class MotionActorUpdateAdapter extends k_2 {
    public MotionActorUpdateAdapter(s_2 database) {
        super(database);
    }

    @Override
    public void d(f_2 statement, Object value) {
        MotionActorEntity entity = (MotionActorEntity) value;
        String id = entity.id;
        if (id == null) {
            statement.Q0(1);
        } else {
            statement.n0(1, id);
        }
        String previewUrl = entity.previewUrl;
        if (previewUrl == null) {
            statement.Q0(2);
        } else {
            statement.n0(2, previewUrl);
        }
        // Index 3 is the WHERE key and takes the same entity.id as index 1. The row is therefore
        // matched by its current id, and its id is set to that same value.
        String whereId = entity.id;
        if (whereId == null) {
            statement.Q0(3);
        } else {
            statement.n0(3, whereId);
        }
    }

    @Override
    public String b() {
        // OR ABORT stops this statement on a constraint conflict instead of skipping the row.
        return "UPDATE OR ABORT `motion_actor` SET `id` = ?,`preview_url` = ? WHERE `id` = ?";
    }
}
