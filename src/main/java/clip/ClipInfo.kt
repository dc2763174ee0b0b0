package clip

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

sealed class ClipInfo {

    /**
     * A motion as the screens and stores see it. [viewed] is the "new" flag: true while the motion
     * is new and not yet seen.
     */
    data class ClipIds(
        val id: Long,
        val videoId: String,
        val previewUrl: String,
        val videoUrl: String,
        val title: String,
        val subtitle: String,
        val actors: List<ActorInfo>,
        val isFavourite: Boolean,
        val isPremium: Boolean,
        val publishedAt: ZonedDateTime,
        val viewed: Boolean,
        val collectionId: Long,
        /** Whether the screen showing it plays its video now; not parcelled. */
        val isPlaying: Boolean = false,
    ) : ClipInfo(), Parcelable {

        /** The names the motion cards read. */
        val isFavorite: Boolean get() = isFavourite
        val isPro: Boolean get() = isPremium

        /** The preview's cut in ms; the catalogue gives none, so the whole video plays. */
        val startPosition: Long? get() = null
        val endPosition: Long? get() = null

        /** The catalogue's motions carry no sound of their own (no sound badge). */
        val hasSound: Boolean get() = false
        val soundCount: String? get() = null

        /** A new motion, not yet seen, shows the corner badge. */
        val showCornerBadge: Boolean get() = viewed

        /** The carousel's card plays the motion while it is the one playing. */
        val isPlayable: Boolean get() = isPlaying

        /** The carousel's card labels a new motion, not yet seen. */
        val label: String? get() = if (viewed) "New" else null
        val hasLabel: Boolean get() = label != null

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(videoId)
            out.writeString(previewUrl)
            out.writeString(videoUrl)
            out.writeString(title)
            out.writeString(subtitle)
            out.writeInt(actors.size)
            actors.forEach { out.writeString(it.id); out.writeString(it.imageUrl) }
            out.writeInt(if (isFavourite) 1 else 0)
            out.writeInt(if (isPremium) 1 else 0)
            out.writeString(publishedAt.toString())
            out.writeInt(if (viewed) 1 else 0)
            out.writeLong(collectionId)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<ClipIds> {
                override fun createFromParcel(parcel: Parcel) = ClipIds(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    List(parcel.readInt()) { ActorInfo(parcel.readString()!!, parcel.readString()!!) },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    ZonedDateTime.parse(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                )

                override fun newArray(size: Int): Array<ClipIds?> = arrayOfNulls(size)
            }
        }
    }

    /** A cover (banner) of a home collection; [image] is its preview url. */
    data class Cover(
        val id: Long,
        val collectionId: Long,
        val title: String,
        val subtitle: String?,
        val image: String,
        val isPro: Boolean,
        val link: String? = null,
    ) : ClipInfo()
}

data class ActorInfo(val id: String, val imageUrl: String)
