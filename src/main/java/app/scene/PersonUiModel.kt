/*
 * Describes one detected person for the UI, with an id, an acting order, and two boxes. One box is
 * frame-relative, where 0 and 1 are the frame edges, and the other uses absolute integer
 * coordinates. It parcels its fields in declaration order, and the nested PersonBounds helper
 * reports whether any two absolute boxes overlap.
 */
package app.scene

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

data class PersonUiModel(
    val id: String,
    val actorOrder: ActorOrder,
    val relativeBBox: BoundingBox<Float>,
    val absoluteBBox: BoundingBox<Int>,
    val isLocked: Boolean,
    val showTooltip: Boolean
) : Parcelable {
    // An inset of 8 on each side where the box touches the edge of the frame.
    val edgeInsets: PaddingValues
        get() = PaddingValues(
            if (relativeBBox.topLeft.x == 0f) 8.dp else 0.dp,
            if (relativeBBox.topLeft.y == 0f) 8.dp else 0.dp,
            if (relativeBBox.bottomRight.x == 1f) 8.dp else 0.dp,
            if (relativeBBox.bottomRight.y == 1f) 8.dp else 0.dp
        )

    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        actorOrder = parcel.readParcelable(PersonUiModel::class.java.classLoader)!!,
        relativeBBox = BoundingBox.CREATOR.createFromParcel(parcel) as BoundingBox<Float>,
        absoluteBBox = BoundingBox.CREATOR.createFromParcel(parcel) as BoundingBox<Int>,
        isLocked = parcel.readInt() != 0,
        showTooltip = parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeParcelable(actorOrder, flags)
        relativeBBox.writeToParcel(out, flags)
        absoluteBBox.writeToParcel(out, flags)
        out.writeInt(if (isLocked) 1 else 0)
        out.writeInt(if (showTooltip) 1 else 0)
    }

    // Detected boxes are upright: the model keeps no angle, so a person's box is drawn unturned.
    val rotation: Float get() = 0f

    object PersonBounds {
        /**
         * Checks every unordered pair once, so three persons give the checks (0,1), (0,2) and
         * (1,2). With zero or one person it returns false without looping.
         */
        fun hasOverlap(persons: ArrayList<PersonUiModel>): Boolean {
            if (persons.size > 1) {
                for (index in 0..<persons.size) {
                    for (i in index + 1..<persons.size) {
                        // Rect.intersect needs positive-area overlap, so boxes (0,0,10,10) and
                        // (10,0,20,10), which only share an edge, do not count. It also overwrites
                        // the calling rect with the intersection, but that rect is a fresh one
                        // from toRect, so the models stay unchanged.
                        if (index != i && toRect(persons[index].absoluteBBox).intersect(
                                toRect(persons[i].absoluteBBox)
                            )
                        ) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        fun toRect(bbox: BoundingBox<Int>): Rect {
            // Maps the corners straight to Rect's left, top, right and bottom, in that order.
            return Rect(bbox.topLeft.x, bbox.topLeft.y, bbox.bottomRight.x, bbox.bottomRight.y)
        }
    }

    private class PersonUiModelCreator : Parcelable.Creator<PersonUiModel> {
        override fun createFromParcel(parcel: Parcel): PersonUiModel {
            return PersonUiModel(parcel)
        }

        override fun newArray(size: Int): Array<PersonUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonUiModel> = PersonUiModelCreator()
    }
}
