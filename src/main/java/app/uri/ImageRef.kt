/*
 * Models an image either as a remote Popular item with id, URL, height and width, or as an Android
 * Uri. Both forms are Parcelable.
 */
package app.uri

import android.net.Uri
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface ImageRef : Parcelable {

    @Parcelize
    data class Popular(
        val imageId: String,
        val imageUrl: String,
        val height: Int,
        val width: Int
    ) : ImageRef

    @Parcelize
    data class AndroidUri(val uri: Uri) : ImageRef
}
