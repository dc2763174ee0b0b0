package preferences

import app.prefs.PrefsStore
import javax.inject.Inject

/**
 * The app's stored settings and flags.
 */
class AppPreferences @Inject constructor(val store: PrefsStore) {
    val storage: PrefsStore get() = store
    val sharedPreferences: PrefsStore get() = store
}
