/*
 * Carries the motion id, collection id, optional effect and processing-result id for the animate
 * screen. It parcels them in a fixed order that the private creator reads back field by field, so
 * both sides must change together.
 */
package app.scene

import android.os.Parcel
import android.os.Parcelable
import effect.Effect

data class CircularAnimateArguments(
    private val motionId: Long,
    private val collectionId: Long,
    private val effect: Effect?,
    private val processingResultId: String
) : AnimateScreenArguments, Parcelable {
    /**
     * Builds arguments with no effect by delegating with effect set to null.
     */
    constructor(
        motionId: Long,
        collectionId: Long,
        processingResultId: String
    ) : this(motionId, collectionId, null, processingResultId)

    val effectType: Effect? get() = effect
    val resultId: String get() = processingResultId

    override fun getCollectionId(): Long = collectionId

    override fun getMotionId(): Long = motionId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(motionId)
        out.writeLong(collectionId)
        // A presence flag comes before the optional effect. 0 means null and nothing follows, and
        // 1 means the enum name follows. For example, a null effect writes the two longs, then 0,
        // then the result id, and the reader sees 0 and goes straight to the result id.
        if (effect == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(effect.name)
        }
        out.writeString(processingResultId)
    }

    private class CircularAnimateArgumentsCreator : Parcelable.Creator<CircularAnimateArguments> {
        override fun createFromParcel(parcel: Parcel): CircularAnimateArguments {
            return CircularAnimateArguments(
                motionId = parcel.readLong(),
                collectionId = parcel.readLong(),
                effect = if (parcel.readInt() == 0) null else Effect.valueOf(parcel.readString()!!),
                processingResultId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CircularAnimateArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CircularAnimateArguments> =
            CircularAnimateArgumentsCreator()
    }
}
