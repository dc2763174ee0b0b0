package mapper

import app.content.CollectionItem
import app.content.MotionActor
import clip.ClipInfo
import clipdata.ContentSourceInfo
import effect.Effect
import relation.CollectionWithMotion

/** A clip back as a collection item, to store it in its collection. */
fun ClipInfo.ClipIds.toCollectionItem(): CollectionItem.Motion = CollectionItem.Motion(
    id, collectionId, title, subtitle, previewUrl, videoUrl, actors.map { MotionActor(it.id, it.imageUrl) },
    isPremium, publishedAt, videoId, 0, Effect.UNSPECIFIED,
)

/** A stored collection with its [clips] (already mapped and in order). */
fun CollectionWithMotion.toContentSourceInfo(clips: List<ClipInfo.ClipIds>): ContentSourceInfo = ContentSourceInfo(
    collection.id, collection.title, collection.sortIndex, clips, collection.withSeeAll,
    collection.audience == 3, collection.cursor, clips.any { it.viewed },
)
