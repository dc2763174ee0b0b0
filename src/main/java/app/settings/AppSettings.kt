package app.settings

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The app's own settings file, the one the preference store writes ("revive_prefs"). */
class AppSettings @Inject constructor(@ApplicationContext context: Context) {
    val settings: SharedPreferences = context.getSharedPreferences("revive_prefs", Context.MODE_PRIVATE)
}
