package revive.app

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Images.Media
import java.io.File

/**
 * The device's media store in tests (Robolectric has none): the images a test puts in, served as
 * MediaStore rows (newest first) and as files to read, and the files the app saves to it (negative ids).
 */
class MediaStoreProvider : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(Media._ID, Media.SIZE, Media.MIME_TYPE, Media.DATE_MODIFIED)).apply {
            photos.entries.reversed().forEach { (id, file) -> addRow(arrayOf<Any>(id, file.length(), "image/png", file.lastModified() / 1000)) }
        }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val id = uri.lastPathSegment!!.toLong()
        return if (id < 0) ParcelFileDescriptor.open(saved[(-id - 1).toInt()], ParcelFileDescriptor.parseMode(mode))
        else ParcelFileDescriptor.open(photos.getValue(id), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        saved += File(context!!.cacheDir, "saved-${saved.size}")
        return Uri.withAppendedPath(uri, "-${saved.size}")
    }
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        private val photos = linkedMapOf<Long, File>()

        /** What the app saved to the media store, in order. */
        val saved = mutableListOf<File>()

        /** Writes a [width]×[height] picture to [dir] and lists it in the media store; returns its content uri. */
        fun put(dir: File, width: Int = 640, height: Int = 480): Uri {
            val id = (photos.keys.maxOrNull() ?: 0L) + 1
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawColor(Color.rgb(40 * id.toInt() % 255, 120, 200))
            val file = File(dir, "photo-$id.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            photos[id] = file
            return Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, id.toString())
        }

        fun clear() {
            photos.clear()
            saved.clear()
        }
    }
}
