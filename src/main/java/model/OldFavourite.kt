package model

/**
 * A row of the old_favourites table: a favourite kept from before motions were keyed by video id.
 */
data class OldFavourite(
    @JvmField val id: Long,
    @JvmField val collectionId: Long,
)
