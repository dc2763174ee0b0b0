package snackbar

/** The message bar, under the name the settings screen uses for it. */
typealias ErrorReporter = app.message.MessageBarState
