package revive.app.feature.settings.ui.vm

import android.content.Context
import androidx.core.content.edit
import app.settings.AppSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import local.MotionsRepositoryImpl
import revive.app.R
import revive.app.db.ReviveDatabase

/**
 * Erases what the app keeps about the user: every table of the local database. The catalogue's
 * cache goes with them, so its layouts count as never loaded and home loads them again.
 */
class DataEraser @Inject constructor(private val database: ReviveDatabase, private val dispatchers: DispatcherProvider, private val appSettings: AppSettings) {
    suspend fun erase(): Result<Unit> = withContext(dispatchers.io) {
        runCatching {
            database.clearAllTables()
            appSettings.settings.edit { appSettings.settings.all.keys.filter { it.startsWith(MotionsRepositoryImpl.LAST_UPDATE) }.forEach(::remove) }
        }
    }
}

/** The settings screen's texts. */
class SettingsResources @Inject constructor(@ApplicationContext private val context: Context) {
    fun title(): String = context.getString(R.string.settings_title)
}
