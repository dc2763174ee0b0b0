/*
 * Wraps a GalleryAction callback into a no-argument action that sends GalleryRefresh.
 */
package app.gallery

import app.gallery2.GalleryAction

fun interface CameraPickAction: ()->Unit

fun CameraPickAction(callback: (GalleryAction)-> Unit): CameraPickAction = CameraPickAction {
        callback(GalleryAction.GalleryRefresh)
}
