package app.cursor;

import android.database.Cursor;

/**
 * Both constructors leave cursor null until a caller assigns it.
 */
public final class CursorWrapper {
    public Cursor cursor;

    public CursorWrapper() {}

    // The argument is not used.
    public CursorWrapper(int unused) {}
}
