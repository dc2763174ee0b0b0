/*
 * Supplies a DELETE on old_favourites and binds an OldFavourite into it, id at position 1 and
 * collection_id at position 2.
 */
package app.data;

import model.OldFavourite;

public final class OldFavouriteDeleteStatement extends f5.k_2 {
    @Override
    public final String b() {
        // Both values must match, so an id stored under two collections loses only the pair passed
        // in.
        return "DELETE FROM `old_favourites` WHERE `id` = ? AND `collection_id` = ?";
    }

    public OldFavouriteDeleteStatement(f5.s_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void d(j5.f_2 statement, Object entity) {
        OldFavourite oldFavourite = (OldFavourite) entity;
        statement.C0(1, oldFavourite.id);
        statement.C0(2, oldFavourite.collectionId);
    }
}
