/*
 * Queries the device's shared image collection for JPEG and PNG images, newest modification first,
 * and returns each as a RecentPhoto holding its id and content Uri. On Android Q and later the
 * sort and selection go in a query-args Bundle; older versions use the string-based query
 * overload. Rows with a null id, MIME type or size are skipped.
 */
package app.media

import android.content.ContentResolver
import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore.Images.Media

import androidx.core.os.bundleOf

import recentphotos.RecentPhoto

class MediaImageSource(private val contentResolver: ContentResolver) : ImageSource {

    override fun getRecentImages(): ArrayList<RecentPhoto> {
        val results = ArrayList<RecentPhoto>()

        val collection = Media.EXTERNAL_CONTENT_URI

        // SIZE and MIME_TYPE are read only for the null check below; DATE_MODIFIED is used for
        // sorting but never read from the cursor.
        val projection = arrayOf(
            Media._ID,
            Media.SIZE,
            Media.MIME_TYPE,
            Media.DATE_MODIFIED
        )

        val selection = "${Media.MIME_TYPE} = ? OR ${Media.MIME_TYPE} = ?"
        // Each ? in selection is bound in order to these values, so a row matches only if its MIME
        // type is exactly image/jpeg or image/png.
        val selectionArgs = arrayOf("image/jpeg", "image/png")

        // Both branches apply the same selection and a descending DATE_MODIFIED sort; only the way
        // they are passed differs.
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val queryArgs = bundleOf(
                Pair(
                    ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    arrayOf(Media.DATE_MODIFIED)
                ),
                Pair(
                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                ),
                Pair(ContentResolver.QUERY_ARG_SQL_SELECTION, selection),
                Pair(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            )

            contentResolver.query(collection, projection, queryArgs, null)
        } else {
            val sortOrder = "${Media.DATE_MODIFIED} DESC"
            contentResolver.query(collection, projection, selection, selectionArgs, sortOrder)
        }

        // If query returns null, the loop is skipped and an empty list is returned; use closes the
        // cursor even when reading throws.
        cursor?.use { cursor ->
            val idColumn = cursor.getColumnIndex(Media._ID)
            val sizeColumn = cursor.getColumnIndex(Media.SIZE)
            val mimeTypeColumn = cursor.getColumnIndex(Media.MIME_TYPE)

            while (cursor.moveToNext()) {
                val id: Long? = if (cursor.isNull(idColumn)) null else cursor.getLong(idColumn)
                val mimeType: String? =
                    if (cursor.isNull(mimeTypeColumn)) null else cursor.getString(mimeTypeColumn)
                val size: Long? = if (cursor.isNull(sizeColumn)) null else cursor.getLong(sizeColumn)

                if (id != null && mimeType != null && size != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Media.EXTERNAL_CONTENT_URI,
                        id
                    )

                    results.add(RecentPhoto(id = id, contentUri = contentUri))
                }
            }
        }

        return results
    }
}
