// Stands for androidx.room.RoomDatabase under its obfuscated name in the DAOs: hands on to the real library.
package f5;

public abstract class s_2 extends androidx.room.RoomDatabase {
    public final void b() { assertNotSuspendingTransaction(); }
    public final void c() { beginTransaction(); }
    public final void o() { setTransactionSuccessful(); }
    public final void k() { endTransaction(); }
    public j5.f_2 d(String sql) { return new j5.f_2(compileStatement(sql)); }
}
