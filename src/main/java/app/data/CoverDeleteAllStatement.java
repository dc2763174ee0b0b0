/*
 * Deletes every row of the cover table, since the statement has no WHERE clause.
 */
package app.data;

public final class CoverDeleteAllStatement extends f5.z_2 {
    @Override
    public final String b() {
        return "delete from cover";
    }

    public CoverDeleteAllStatement(f5.s_2 roomDatabase) {
        super(roomDatabase);
    }
}
