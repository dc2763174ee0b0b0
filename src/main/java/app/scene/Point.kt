/*
 * A generic two-coordinate value that parcels each coordinate through writeSerializable. The boxed
 * numeric class, such as Float or Int, travels with the value and comes back as the same class.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Point<T : Number>(val x: T, val y: T) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        x = parcel.readSerializable() as T,
        y = parcel.readSerializable() as T
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Boxed Kotlin numbers such as Float and Int are Serializable, so this cast succeeds for
        // them.
        out.writeSerializable(x as Serializable)
        out.writeSerializable(y as Serializable)
    }

    private class PointCreator : Parcelable.Creator<Point<*>> {
        override fun createFromParcel(parcel: Parcel): Point<*> {
            // Reads with T as Number, but each coordinate keeps the class that was serialized, so
            // callers cast the result to the concrete Point type they expect.
            return Point<Number>(parcel)
        }

        override fun newArray(size: Int): Array<Point<*>?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Point<*>> = PointCreator()
    }
}
