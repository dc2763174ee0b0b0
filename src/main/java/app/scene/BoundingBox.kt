/*
 * Holds a rectangle as two corner Points and parcels it as top-left then bottom-right, the order
 * in which the creator reads them back.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable

data class BoundingBox<T : Number>(val topLeft: Point<out T>, val bottomRight: Point<out T>) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        topLeft.writeToParcel(out, flags)
        bottomRight.writeToParcel(out, flags)
    }

    /**
     * The creator returns a star-projected box because Point's parcel form keeps each coordinate's
     * boxed class, not a type argument; callers such as PersonUiModel cast it to the element type
     * they wrote.
     */
    private class BoundingBoxCreator : Parcelable.Creator<BoundingBox<*>> {
        override fun createFromParcel(parcel: Parcel): BoundingBox<*> {
            return BoundingBox(
                Point.CREATOR.createFromParcel(parcel),
                Point.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BoundingBox<*>?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoundingBox<*>> = BoundingBoxCreator()
    }
}
