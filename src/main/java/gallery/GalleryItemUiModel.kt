package gallery

import android.net.Uri
import android.os.Parcelable
import app.carousel.EntryPoint
import kotlinx.parcelize.Parcelize

/**
 * Единица отображения в списке медиа-ресурсов, галерее
 */
@Parcelize
data class GalleryItemUiModel(
    val uri: Uri,
    val source: EntryPoint,
    val isSelected: Boolean = false,
    // Ключ элемента из маршрута источника и uri
    val id: String = source.route + ":" + uri
) : Parcelable {
    /**
     * Returns a copy; id keeps its old value because copy does not recompute defaults.
     */
    fun withSelected(selected: Boolean) = copy(isSelected = selected)
}
