/*
 * Models a person's place in the acting order as a parcelable sealed type, either an explicit
 * Selected index or the DefaultOrder singleton. Each variant writes its own fields and has its own
 * CREATOR, so the reader must pick the creator of the variant that was written; PersonUiModel does
 * this through writeParcelable and readParcelable, which store the class name ahead of the fields.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable

sealed interface ActorOrder : Parcelable {
    /**
     * The index defaults to 0, so Selected() and Selected(0) are equal.
     */
    data class Selected(val index: Int = 0) : ActorOrder {
        private constructor(parcel: Parcel) : this(parcel.readInt())

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(index)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Selected> {
                override fun createFromParcel(parcel: Parcel): Selected {
                    return Selected(parcel)
                }

                override fun newArray(size: Int): Array<Selected?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object DefaultOrder : ActorOrder {
        // Only a marker value is written; reading always yields the singleton.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DefaultOrder> = object : Parcelable.Creator<DefaultOrder> {
            override fun createFromParcel(parcel: Parcel): DefaultOrder {
                // The marker int is read and dropped so the parcel position stays in line with
                // what writeToParcel wrote; without it every later read would be shifted by four
                // bytes.
                parcel.readInt()
                return DefaultOrder
            }

            override fun newArray(size: Int): Array<DefaultOrder?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object
}
