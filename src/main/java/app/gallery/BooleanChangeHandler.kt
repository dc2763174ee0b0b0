/*
 * Adapts a Switch's Boolean change callback into a ToggleGalleryMode event for onToggle.
 */
package app.gallery

import app.gallery2.GalleryUiEvent

internal class BooleanChangeHandler(private val onToggle: (GalleryUiEvent) -> Unit) : Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean) {
    onToggle(GalleryUiEvent.ToggleGalleryMode(p1))
  }
}
