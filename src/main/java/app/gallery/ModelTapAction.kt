/*
 * No-argument click action that sends a GalleryModelClick for the model captured at construction.
 */
package app.gallery

import app.gallery2.GalleryUiEvent
import gallery.GalleryItemUiModel

internal class ModelTapAction(
  private val onSelect: (GalleryUiEvent) -> Unit, private val model: GalleryItemUiModel
) :
  Function0<Unit> {
  override fun invoke() = onSelect(
    GalleryUiEvent.GalleryModelClick(
      model
    )
  )
}
