package app.motion

import clip.ClipInfo

object Motions {
    /** A motion as its button shows it: its [title] and [previewUrl]. */
    data class Motion(val id: Long, val collectionId: Long, val title: String, val previewUrl: String) {
        constructor(clip: ClipInfo.ClipIds) : this(clip.id, clip.collectionId, clip.title, clip.previewUrl)
    }
}
