// Stands for androidx.room.util.CursorUtil under another name: hands on to the real library.
package dbutil;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

public final class ColumnIndex {
    private ColumnIndex() {}

    public static int getColumnIndex(Cursor cursor, String name) { return CursorUtil.getColumnIndexOrThrow(cursor, name); }

    public static int b(Cursor cursor, String name) { return CursorUtil.getColumnIndexOrThrow(cursor, name); }
}
