package recentphotos

import android.net.Uri

/** An image of the device's media store. */
data class RecentPhoto(val id: Long, val contentUri: Uri)
