package app.media

import recentphotos.RecentPhoto

/** The images on the device, newest first. */
interface ImageSource {
    fun getRecentImages(): ArrayList<RecentPhoto>
}
