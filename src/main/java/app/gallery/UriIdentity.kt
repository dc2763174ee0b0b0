/*
 * Returns each Uri unchanged; the lazy grid uses it as the item key.
 */
package app.gallery

import android.net.Uri

object UriIdentity: (Uri)-> Uri {
    override operator fun invoke(it: Uri): Uri {
        return it
    }
}
