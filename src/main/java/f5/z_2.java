// Stands for androidx.room.SharedSQLiteStatement under its obfuscated name: hands on to the real library.
package f5;

public abstract class z_2 extends androidx.room.SharedSQLiteStatement {
    public z_2(androidx.room.RoomDatabase database) { super(database); }

    public abstract String b();

    @Override
    protected final String createQuery() { return b(); }

    public final j5.f_2 a() { return new j5.f_2(acquire()); }

    public final void c(j5.f_2 statement) { release(statement.statement); }
}
