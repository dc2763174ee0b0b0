/*
 * Wraps a select callback as a no-argument action bound to one album.
 */
package app.gallery

import clip.ClipInfo

class AlbumSelectAction(
    private val onSelect: (ClipInfo) -> Unit,
    private val album: ClipInfo.ClipIds,
) : () -> Unit {
    override fun invoke() {
        onSelect(album)
    }
}
