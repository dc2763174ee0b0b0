/*
 * Places a motion video in a collection at sortIndex, with pro flag, animate count and effect.
 */
package store.crossref

import effect.Effect

data class MotionCollectionCrossRef(
    val motionVideoId: String,
    val collectionId: Long,
    val sortIndex: Int,
    val isPro: Boolean,
    val animateCount: Long,
    val effect: Effect,
)
