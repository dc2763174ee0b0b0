package mapper

import clip.ActorInfo
import clip.ClipInfo
import entity.MotionActorEntity
import javax.inject.Inject
import relation.MotionView

/**
 * Turns stored motions into the clip model the screens use.
 */
class MotionMapper2 @Inject constructor() {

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
}
