/*
 * Parcelable result holding an id, width and height, image path, persons list and collage flag.
 */
package app.domain.result

import android.os.Parcelable
import app.scene.PersonUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProcessingResult(
    val id: String,
    val width: Int,
    val height: Int,
    val imagePath: String,
    val persons: List<PersonUiModel>,
    val collageStateEnabled: Boolean,
) : Parcelable {
    val faces: List<PersonUiModel> get() = persons
    val isCollage: Boolean get() = collageStateEnabled
    val preview: String get() = imagePath

    /**
     * Returns a copy with only persons replaced; the receiver is left unchanged.
     */
    fun withPersons(persons: List<PersonUiModel>): ProcessingResult {
        return copy(persons = persons)
    }
}
