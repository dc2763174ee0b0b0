/*
 * Has the same fields as MotionCollectionCrossRef but is a distinct type, so values never
 * interchange.
 */
package store.crossref

import effect.Effect

data class UpdateMotionCollectionCrossRef(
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
