/*
 * Abstracts key-value storage of booleans, longs and strings. Note that putLong takes the value
 * before the key, unlike the other setters.
 */
package app.prefs

interface PrefsStore {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)

    fun getLong(key: String, defaultValue: Long = 0L): Long
    fun putLong(value: Long, key: String)

    fun getString(key: String, defaultValue: String?): String?
    fun putString(key: String, value: String)

    object PrefsDefaults {
        fun PrefsStore.getLongOrZero(key: String): Long = getLong(key, 0L)
    }
}
