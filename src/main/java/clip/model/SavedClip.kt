/*
 * Holds a saved clip's video URL, size, optional motion ids, creation time and mute and play
 * flags, and lets it cross Android Parcel boundaries. writeToParcel and
 * SavedClipCreator.createFromParcel must handle the fields in the same order. Nullable id and
 * motion are each preceded by an int flag, 0 for absent and 1 for present. Booleans are written as
 * ints.
 */
package clip.model

import android.os.Parcel
import android.os.Parcelable
import clip.ClipInfo

data class SavedClip(
    val id: Long?,
    val videoUrl: String,
    val height: Int,
    val width: Int,
    val motion: ClipInfo.ClipIds?,
    val createdAt: Long,
    val isMuted: Boolean = false,
    val isPlaying: Boolean = true
) : Parcelable {

    class SavedClipCreator : Parcelable.Creator<SavedClip> {

        override fun createFromParcel(parcel: Parcel): SavedClip {
            // Reads the presence flag written before id, so the following long is read only when
            // the writer emitted one.
            val idNotNull = parcel.readInt() != 0
            val id = if (idNotNull) parcel.readLong() else null
            // The non-null assertion holds because videoUrl is non-nullable, so writeToParcel
            // never writes a null string here.
            val url = parcel.readString()!!
            val height = parcel.readInt()
            val width = parcel.readInt()
            // Reads the motion flag, then lets ClipIds.CREATOR read the motion fields that
            // writeToParcel wrote in place.
            val ids = if (parcel.readInt() != 0) {
                ClipInfo.ClipIds.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val createdAt = parcel.readLong()
            val isMuted = parcel.readInt() != 0
            val isPlaying = parcel.readInt() != 0

            return SavedClip(
                id,
                url,
                height,
                width,
                ids,
                createdAt,
                isMuted,
                isPlaying
            )
        }

        override fun newArray(size: Int): Array<SavedClip?> {
            return arrayOfNulls<SavedClip>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(videoUrl)
        out.writeInt(height)
        out.writeInt(width)
        if (motion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writes the motion fields inline rather than as a nested parcelable, so the reader
            // must hand off to ClipIds.CREATOR at this exact position.
            motion.writeToParcel(out, flags)
        }
        out.writeLong(createdAt)
        out.writeInt(if (isMuted) 1 else 0)
        out.writeInt(if (isPlaying) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SavedClip> = SavedClipCreator()
    }
}
