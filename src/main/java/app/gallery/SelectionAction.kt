/*
 * Binds one GalleryItemUiModel to a callback, giving an action that reports GalleryModelClick for
 * that item.
 */
package app.gallery

import gallery.GalleryItemAction
import gallery.GalleryItemUiModel

fun interface SelectionAction: ()->Unit

fun SelectionAction(callback: (GalleryItemAction)-> Unit, item: GalleryItemUiModel): SelectionAction = SelectionAction {
    callback(GalleryItemAction.GalleryModelClick(item))
}
