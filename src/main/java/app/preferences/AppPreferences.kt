package app.preferences

/** The app's stored settings, under the package the paywall imports them from. */
typealias AppPreferences = preferences.AppPreferences
