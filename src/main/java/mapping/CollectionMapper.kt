package mapping

import app.content.Audience
import app.content.CollectionItem
import app.content.MotionActor
import effect.Effect
import feed.v2.Layout
import media.v1.Models
import util.toZonedDateTime

/**
 * Maps the layout service's sections and items to the catalogue's models.
 */
object CollectionMapper {
    fun mapAudience(audience: Layout.Audience): Audience = when (audience) {
        Layout.Audience.AUDIENCE_FREE -> Audience.FREE
        Layout.Audience.AUDIENCE_PRO -> Audience.PRO
        else -> Audience.ALL
    }

    /**
     * Returns null for an item that holds neither a motion nor a cover.
     */
    fun mapCollectionItem(item: Layout.CollectionItem, collectionId: Long): CollectionItem? = when (item.itemCase) {
        Layout.CollectionItem.ItemCase.MOTION -> mapMotion(item.motion, collectionId)
        Layout.CollectionItem.ItemCase.COVER -> with(item.cover) {
            CollectionItem.Cover(id, collectionId, title, subtitle.ifEmpty { null }, previewUrl, mapAudience(audience), link.ifEmpty { null })
        }
        else -> null
    }

    fun mapMotion(motion: Models.Motion, collectionId: Long): CollectionItem.Motion = with(motion) {
        CollectionItem.Motion(
            id = id,
            collectionId = collectionId,
            title = title,
            subtitle = subtitle,
            previewUrl = previewUrl,
            videoUrl = videoUrl,
            actors = actorsList.map { MotionActor(it.id, it.previewUrl) },
            isPro = isPro,
            publishedAt = publishedAt.toZonedDateTime(),
            videoId = videoId,
            count = animateCount,
            effect = if (effect == Models.Effect.EFFECT_HALLOWEEN) Effect.HALLOWEEN else Effect.UNSPECIFIED,
        )
    }
}
