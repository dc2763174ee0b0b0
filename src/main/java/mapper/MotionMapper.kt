package mapper

import clip.ActorInfo
import clip.ClipInfo
import entity.MotionActorEntity
import javax.inject.Inject
import media.v1.Models
import util.toZonedDateTime
import relation.MotionView

/**
 * Turns stored motions into the clip model the screens use.
 */
class MotionMapper @Inject constructor() {

    fun mapLocal(motion: MotionView, actors: List<MotionActorEntity>, isNew: Boolean): ClipInfo.ClipIds =
        ClipInfo.ClipIds(
            motion.id,
            motion.videoId,
            motion.previewUrl,
            motion.videoUrl,
            motion.title,
            motion.subtitle,
            actors.map { ActorInfo(it.id, it.previewUrl) },
            motion.isFavourite,
            motion.isPro,
            motion.publishedAt,
            isNew,
            motion.collectionId,
        )

    /** A motion from the backend; [collectionId] null when it is not known (stored as 0). */
    fun mapRemote(motion: Models.Motion, isNew: Boolean, collectionId: Long?): ClipInfo.ClipIds = with(motion) {
        ClipInfo.ClipIds(
            id, videoId, previewUrl, videoUrl, title, subtitle, actorsList.map { ActorInfo(it.id, it.previewUrl) },
            false, isPro, publishedAt.toZonedDateTime(), isNew, collectionId ?: 0L,
        )
    }
}
