/*
 * Stand-in for Firebase Remote Config, which is not served here. It keeps the defaults the app
 * registers (read until values are active, as the real one does) and serves them through fetch and
 * activate. The config server's values are those of the JSON file that the setting
 * revive.remoteconfig.file (a system property) names; a fetch activates them over the defaults, or
 * the defaults alone without the setting.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, Any>()
    private var active = emptyMap<String, Any>()
    val info = FirebaseRemoteConfigInfo()

    val all: Map<String, FirebaseRemoteConfigValue>
        @Synchronized get() = active.mapValues { FirebaseRemoteConfigValue(it.value) }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    @Synchronized
    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        defaults.putAll(values)
        return Tasks.forResult(null)
    }

    /** Activates what was fetched; true when the active values changed. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        info.lastFetchStatus = LAST_FETCH_STATUS_SUCCESS
        val fetched = defaults + serverValues()
        val changed = active != fetched
        active = fetched
        return Tasks.forResult(changed)
    }

    /** The server's values from the file the setting names; a JSON array or object stays JSON text, as the server sends it. */
    private fun serverValues(): Map<String, Any> {
        val file = System.getProperty(SERVER_VALUES_SETTING) ?: return emptyMap()
        val values = JSONObject(File(file).readText())
        return values.keys().asSequence().associateWith { key ->
            values.get(key).let { if (it is JSONArray || it is JSONObject) it.toString() else it }
        }
    }

    private fun value(key: String) = FirebaseRemoteConfigValue(synchronized(this) { active[key] ?: defaults[key] })

    fun getLong(key: String): Long = value(key).asLong()

    fun getBoolean(key: String): Boolean = value(key).asBoolean()

    fun getString(key: String): String = value(key).asString()

    companion object {
        const val LAST_FETCH_STATUS_SUCCESS = -1
        const val LAST_FETCH_STATUS_NO_FETCH_YET = 0
        private const val SERVER_VALUES_SETTING = "revive.remoteconfig.file"
        private val default by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = default
    }
}

class FirebaseRemoteConfigInfo {
    var lastFetchStatus: Int = FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET
        internal set
}

class FirebaseRemoteConfigValue(private val value: Any?) {
    fun asString(): String = value?.toString() ?: ""

    fun asLong(): Long = (value as? Number)?.toLong() ?: value?.toString()?.toLongOrNull() ?: 0L

    fun asBoolean(): Boolean = value as? Boolean ?: (value?.toString() == "true")
}

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long, val fetchTimeoutInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200
        var fetchTimeoutInSeconds: Long = 60

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}
