package gallery

/** The selectable grid tile's name for the gallery grid's events. */
typealias GalleryItemAction = app.gallery2.GalleryUiEvent
