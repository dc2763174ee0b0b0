/*
 * Describes how a carousel is filled, as a closed set of parcelable cases, so that a strategy can
 * travel through a Parcel. Parcelize generates the code for one case. The others write their
 * fields by hand and read them back through their CREATOR in the same order. A separate Display
 * hierarchy chooses between header and sheet display, and it is not itself parcelable.
 */
package app.carousel

import android.os.Parcelable

sealed interface DisplayStrategy : Parcelable {
    /** Whether a premium motion asks for a subscription before its photo is animated. */
    val isPaywallEnabled: Boolean get() = true

    /** Where the carousel screen shows its motions: in its collapsing header, or in a sheet of [Sheet.items]. */
    sealed interface Display
    /**
     * This is one shared instance, and unlike Sheet it carries no motions.
     */
    object Toolbar : Display
    data class Sheet(val items: List<clip.ClipInfo.ClipIds>) : Display

    /** The stored motions of a collection, starting at [motionIndex]. */
    @kotlinx.parcelize.Parcelize
    data class DisplayCollection(val collectionId: Long, val motionIndex: Int) : DisplayStrategy

    /**
     * This case is parcelled by hand: collectionId, nextCursor and scrollToPosition go out as a
     * long, a string and an int, and come back in that same order.
     */
    data class DisplayCarousel(
        val collectionId: Long,
        val nextCursor: String?,
        val scrollToPosition: Int
    ) : DisplayStrategy {
        /**
         * Naming the companion CREATOR makes it the static field Android looks up to rebuild
         * instances from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<DisplayCarousel> {
            override fun createFromParcel(parcel: android.os.Parcel): DisplayCarousel {
                // A null nextCursor survives the round trip, because a string written as null
                // reads back as null.
                return DisplayCarousel(parcel.readLong(), parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<DisplayCarousel?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            out.writeLong(collectionId)
            out.writeString(nextCursor)
            out.writeInt(scrollToPosition)
        }
    }

    /**
     * This is a plain class, so two instances with the same ids are not equal and hash apart.
     */
    class DisplayIds(val firstId: Long, val secondId: Long) : DisplayStrategy {
        companion object CREATOR : Parcelable.Creator<DisplayIds> {
            override fun createFromParcel(parcel: android.os.Parcel): DisplayIds {
                return DisplayIds(parcel.readLong(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<DisplayIds?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            out.writeLong(firstId)
            out.writeLong(secondId)
        }
    }

    class DisplayFromDeeplink(val videoId: String?, val motionId: Long?) :
        DisplayStrategy {
        companion object CREATOR : Parcelable.Creator<DisplayFromDeeplink> {
            override fun createFromParcel(parcel: android.os.Parcel): DisplayFromDeeplink {
                // The motion id is written before the video id, behind a presence flag
                val motionId = if (parcel.readInt() == 0) null else parcel.readLong()
                return DisplayFromDeeplink(parcel.readString(), motionId)
            }

            override fun newArray(size: Int): Array<DisplayFromDeeplink?> {
                return arrayOfNulls(size)
            }
        }

        override fun toString(): String {
            return "DisplayFromDeeplink(motionId=$motionId, videoId=$videoId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DisplayFromDeeplink) {
                return false
            }
            return motionId == other.motionId && videoId == other.videoId
        }

        override fun hashCode(): Int {
            // For motionId 2 and videoId null this gives 2 * 31 + 0 = 62, and equal objects give
            // equal hashes.
            return (motionId?.hashCode() ?: 0) * 31 + (videoId?.hashCode() ?: 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            // A 0 flag on its own means there is no motion id. A 1 is followed by the id, which
            // matches the read in createFromParcel.
            if (motionId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(motionId)
            }
            out.writeString(videoId)
        }
    }
}
