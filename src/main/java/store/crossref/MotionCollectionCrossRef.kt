/*
 * Places a motion video in a collection at sortIndex, with pro flag, animate count and effect.
 */
package store.crossref

import effect.Effect

data class MotionCollectionCrossRef(
    @JvmField
    val motionVideoId: String,
    @JvmField
    val collectionId: Long,
    @JvmField
    val sortIndex: Int,
    @JvmField
    val isPro: Boolean,
    @JvmField
    val animateCount: Long,
    @JvmField
    val effect: Effect,
)
