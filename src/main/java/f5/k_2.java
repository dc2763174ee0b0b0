// Stands for androidx.room.EntityInsertionAdapter / EntityDeletionOrUpdateAdapter under its obfuscated
// name: g = insert(Iterable), e = handleMultiple(Iterable); hands on to the real library's SharedSQLiteStatement.
package f5;

public abstract class k_2 extends androidx.room.SharedSQLiteStatement {
    public k_2(androidx.room.RoomDatabase database) { super(database); }

    public abstract String b();

    public abstract void d(j5.f_2 statement, Object entity);

    @Override
    protected final String createQuery() { return b(); }

    public j5.f_2 a() { return new j5.f_2(acquire()); }

    public final void c(j5.f_2 statement) { release(statement.statement); }

    public final void g(Iterable<?> entities) {
        j5.f_2 statement = a();
        try {
            for (Object entity : entities) {
                d(statement, entity);
                statement.executeInsert();
            }
        } finally {
            c(statement);
        }
    }

    public final int e(Iterable<?> entities) {
        j5.f_2 statement = a();
        int total = 0;
        try {
            for (Object entity : entities) {
                d(statement, entity);
                total += statement.s();
            }
            return total;
        } finally {
            c(statement);
        }
    }
}
