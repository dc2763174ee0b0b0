/*
 * Wraps an action callback as a no-argument function that always sends GalleryClose.
 */
package app.gallery

import app.gallery2.GalleryAction

@JvmInline
value class GalleryActionCallback(
    private val callback: (GalleryAction) -> Unit
) : () -> Unit {
    override operator fun invoke() = callback.invoke(GalleryAction.GalleryClose)
}
