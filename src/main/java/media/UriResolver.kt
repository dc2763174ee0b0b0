package media

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * What an image loader is given for [uri]: a plain path (a Uri without a scheme) as its file, any
 * other Uri (content, file, http) as it is.
 */
fun resolveUri(context: Context, uri: Uri): Any {
    val path = uri.path
    return if (uri.scheme == null && path != null) File(path) else uri
}
