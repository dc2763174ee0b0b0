/*
 * Wraps a saved clip as animate-screen arguments. It parcels by delegating entirely to SavedClip's
 * own parcel form and takes the motion and collection ids from the clip's motion.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable
import clip.model.SavedClip

data class SavedClipArguments(val savedClip: SavedClip) : AnimateScreenArguments, Parcelable {
    private constructor(parcel: Parcel) : this(
        SavedClip.CREATOR.createFromParcel(parcel)
    )

    override fun getCollectionId(): Long {
        // requireNotNull throws IllegalArgumentException when the clip has no motion, so both id
        // getters need a clip whose motion is set.
        return requireNotNull(savedClip.motion).collectionId
    }

    override fun getMotionId(): Long {
        return requireNotNull(savedClip.motion).id
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nothing else is written, so SavedClip.CREATOR in the private constructor consumes
        // exactly what this produces; any extra field must be added on both sides.
        savedClip.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedClipArguments> {
            override fun createFromParcel(parcel: Parcel): SavedClipArguments {
                return SavedClipArguments(parcel)
            }

            override fun newArray(size: Int): Array<SavedClipArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
