package deeplink

import android.net.Uri
import app.display.model.DisplayItem
import clip.ClipInfo
import kotlinx.coroutines.flow.Flow

/**
 * Contract for turning incoming deep links into display items and creating share links for clips.
 */
interface DeeplinkManager {

    suspend fun handleDeeplink(uri: Uri?): Boolean

    fun getChannelFlow(): Flow<DisplayItem>

    suspend fun createShareLink(clipIds: ClipInfo.ClipIds): String
}
