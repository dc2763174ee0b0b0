/*
 * Wraps a GalleryAction callback into a no-argument action that sends GalleryBack.
 */
package app.gallery

import app.gallery2.GalleryAction

fun interface GalleryPickAction: ()->Unit

fun GalleryPickAction(callback: (GalleryAction)-> Unit): GalleryPickAction = GalleryPickAction {
    callback(GalleryAction.GalleryBack)
}
