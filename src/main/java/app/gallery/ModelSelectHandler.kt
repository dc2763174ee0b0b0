/*
 * Turns a selected gallery model into a GalleryModelClick event passed to onSelect.
 */
package app.gallery

import app.gallery2.GalleryUiEvent
import gallery.GalleryItemUiModel

internal class ModelSelectHandler(private val onSelect: (GalleryUiEvent) -> Unit) : Function1<GalleryItemUiModel, Unit> {
  override fun invoke(p1: GalleryItemUiModel) = onSelect(
    GalleryUiEvent.GalleryModelClick(
      p1
    )
  )
}
