package collection

/** The catalogue repository under the name the home screen imports. */
typealias CollectionRepository = app.clips.data.ClipsRepository
