package app.scene

import android.os.Parcelable

/**
 * What the animate screen is opened with: a motion of a collection, from a fresh processing result
 * (CircularAnimateArguments) or a saved clip (SavedClipArguments).
 */
interface AnimateScreenArguments : Parcelable {
    fun getCollectionId(): Long
    fun getMotionId(): Long
}

val AnimateScreenArguments.motionId: Long get() = getMotionId()
