/*
 * Has the same fields as MotionCollectionCrossRef but is a distinct type, so values never
 * interchange.
 */
package store.crossref

import effect.Effect

data class UpdateMotionCollectionCrossRef(
    val motionVideoId: String,
    val collectionId: Long,
    val sortIndex: Int,
    val isPro: Boolean,
    val animateCount: Long,
    val effect: Effect,
)
