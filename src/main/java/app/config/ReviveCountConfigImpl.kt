/*
 * Reads the revive-count flag from the remote source; it falls back to false both in the
 * registered defaults and when the read throws.
 */
package app.config

import remoteconfig.RemoteConfigSource

class ReviveCountConfigImpl(
    val config: RemoteConfigSource
) : ReviveCountConfig {
    override fun defaults(): Map<String, Any> {
        return mapOf(
            "android_revive_count_enabled" to false
        )
    }
    
    override fun isReviveCountEnabled(): Boolean {
        return runCatching { config.getBoolean("android_revive_count_enabled") }.getOrDefault(false)
    }
}
