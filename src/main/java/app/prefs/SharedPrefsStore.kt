/*
 * Implements PrefsStore over one private SharedPreferences file. Each read is passed straight
 * through to it, and each write goes in its own edit block.
 */
package app.prefs

import android.content.Context

import androidx.core.content.edit

class SharedPrefsStore(
    context: Context
) : PrefsStore {

    private val prefs = context.getSharedPreferences(
        PREFS_FILENAME, Context.MODE_PRIVATE
    )

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        prefs.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        // The edit extension applies by default, so a read straight after sees the new value in
        // memory while the disk write may still be pending.
        prefs.edit { putBoolean(key, value) }
    }

    override fun getLong(key: String, defaultValue: Long): Long =
        prefs.getLong(key, defaultValue)

    override fun putLong(value: Long, key: String) {
        prefs.edit { putLong(key, value) }
    }

    override fun getString(key: String, defaultValue: String?): String? =
        prefs.getString(key, defaultValue)

    override fun putString(key: String, value: String) {
        prefs.edit { putString(key, value) }
    }

    companion object {
        private const val PREFS_FILENAME = "revive_prefs"
    }
}
