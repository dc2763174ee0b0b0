/*
 * Models the two kinds of entry a collection can hold: a plain cover with an optional subtitle,
 * and a motion item that also carries video, actors, a pro flag, a publish time, a count and an
 * effect. Both kinds record the collectionId they belong to, so an item can be traced back to its
 * collection.
 */
package app.content

import effect.Effect
import java.time.ZonedDateTime

sealed class CollectionItem {
    data class Cover(
        val id: Long,
        val collectionId: Long,
        val title: String,
        val subtitle: String?,
        val previewUrl: String,
        val audience: Audience,
        val link: String? = null,
    ) : CollectionItem()

    data class Motion(
        val id: Long,
        val collectionId: Long,
        val title: String,
        val subtitle: String,
        val previewUrl: String,
        val videoUrl: String,
        val actors: List<MotionActor>,
        val isPro: Boolean,
        val publishedAt: ZonedDateTime,
        val videoId: String,
        val count: Long,
        val effect: Effect,
    ) : CollectionItem()
}
