/*
 * Any click sends GalleryBack to onDismiss, whatever was clicked.
 */
package app.gallery

import app.gallery2.GalleryAction

class ItemClickAction(private val onDismiss: (GalleryAction) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onDismiss(GalleryAction.GalleryBack)
    }
}
