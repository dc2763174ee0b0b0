/*
 * Holds a motion's id, video id, title, pro flag and viewed flag for analytics, copied from a
 * ClipIds.
 */
package analytics2

import clip.ClipInfo.ClipIds

data class MotionAnalyticProperty(
    val id: Long,
    val videoId: String,
    val title: String,
    val isPro: Boolean,
    val isViewedAsNew: Boolean
) {
    // The content id is also reported as the hash.
    val hash: Long get() = id

    /**
     * isPro is taken from isPremium, and isViewedAsNew is taken from viewed.
     */
    constructor(motion: ClipIds) : this(
        id = motion.id,
        videoId = motion.videoId,
        title = motion.title,
        isPro = motion.isPremium,
        isViewedAsNew = motion.viewed
    )
}
