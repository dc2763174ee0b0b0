/*
 * Binds one Uri to a callback, so invoking passes that Uri.
 */
package app.gallery

import android.net.Uri

fun interface UriClickAction: () -> Unit

fun UriClickAction(callback: (Uri) -> Unit, uri: Uri): UriClickAction = UriClickAction {
    callback(uri)
}
