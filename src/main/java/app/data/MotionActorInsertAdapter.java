/*
 * Maps a MotionActorEntity onto the two placeholders of an insert-or-ignore statement for
 * motion_actor, with id at index 1 and preview_url at index 2.
 */
package app.data;

import entity.MotionActorEntity;

import f5.k_2;
import f5.s_2;

import j5.f_2;

public final class MotionActorInsertAdapter extends k_2 {
    public MotionActorInsertAdapter(s_2 database) {
        super(database);
    }

    @Override
    public void d(f_2 statement, Object value) {
        MotionActorEntity entity = (MotionActorEntity) value;
        String id = entity.id;
        // A null field goes through Q0 at its index instead of n0, so n0 only ever receives
        // non-null strings.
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
    }

    @Override
    public String b() {
        // OR IGNORE means a row whose key already exists is skipped instead of failing the insert.
        return "INSERT OR IGNORE INTO `motion_actor` (`id`,`preview_url`) VALUES (?,?)";
    }
}
