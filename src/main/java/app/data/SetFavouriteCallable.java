/*
 * Marks every motion whose video_id is in the given list as favourite, using one update statement
 * with an IN clause sized to the list.
 */
package app.data;

import a2.j_2;

import a8.b_2;

import f5.s_2;

import j5.f_2;

import wl.m_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SetFavouriteCallable implements Callable {
    public final VideoRepository owner;
    public final List videoIds;

    public SetFavouriteCallable(VideoRepository owner, ArrayList videoIds) {
        this.owner = owner;
        this.videoIds = videoIds;
    }

    @Override
    public Object call() throws Exception {
        StringBuilder builder = j_2.g("update motion set is_favourite = 1 where video_id in (");
        // Only the number of ids reaches the SQL text. The ids themselves go in through the
        // statement below.
        b_2.l(builder, this.videoIds.size());
        builder.append(")");
        String query = builder.toString();
        s_2 supportSQLiteDatabase = this.owner.database;
        f_2 statement = supportSQLiteDatabase.d(query);
        // Indices start at 1 and rise in list order. For example, ids [a, null, c] go to 1, 2 and
        // 3, with the null one going through Q0.
        int index = 1;
        for (Object id : this.videoIds) {
            if (id == null) {
                statement.Q0(index);
            } else {
                statement.n0(index, (String) id);
            }
            index++;
        }
        // The statement is compiled and filled before c(), so only s() runs inside the c() to k()
        // bracket.
        this.owner.database.c();
        try {
            statement.s();
            this.owner.database.o();
            return m_2.a;
        } finally {
            this.owner.database.k();
        }
    }
}
