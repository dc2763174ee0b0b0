package sharing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import clip.ClipInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import revive.app.share.exception.AppAbsentException
import revive.app.share.exception.SaveResultException
import shareaction.AppShareAction
import shareaction.SaveShareAction
import shareaction.ShareAction
import shareaction.SystemShareAction

/** Saves a result video to the gallery or hands it to another app. */
class ResultSharer @Inject constructor(@ApplicationContext private val context: Context) {
    fun share(action: ShareAction, file: File, motion: ClipInfo.ClipIds?) {
        when (action) {
            is SaveShareAction -> {
                val values = ContentValues().apply {
                    put(MediaStore.Video.Media.DISPLAY_NAME, "${motion?.videoId ?: "voice"}_${file.name}")
                    put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: throw SaveResultException()
                (resolver.openOutputStream(uri) ?: throw SaveResultException()).use { out -> file.inputStream().use { it.copyTo(out) } }
            }
            is AppShareAction -> {
                if (context.packageManager.getLaunchIntentForPackage(action.packageName) == null) {
                    throw AppAbsentException(action.packageName, action)
                }
                val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                val intent = Intent(Intent.ACTION_SEND).setType("video/mp4").setPackage(action.packageName)
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            is SystemShareAction -> {
                val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                val intent = Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            else -> throw IllegalArgumentException("not a share target: $action")
        }
    }

    /** Puts [link] on the clipboard. */
    fun copyLink(link: String) {
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        clipboard?.setPrimaryClip(ClipData.newPlainText("link", link))
    }
}
