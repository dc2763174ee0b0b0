package revive.app.feature.settings.ui.vm

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import revive.app.R
import revive.app.db.ReviveDatabase

/** Erases what the app keeps about the user: every table of the local database. */
class DataEraser @Inject constructor(private val database: ReviveDatabase, private val dispatchers: DispatcherProvider) {
    suspend fun erase(): Result<Unit> = withContext(dispatchers.io) { runCatching { database.clearAllTables() } }
}

/** The settings screen's texts. */
class SettingsResources @Inject constructor(@ApplicationContext private val context: Context) {
    fun title(): String = context.getString(R.string.settings_title)
}
