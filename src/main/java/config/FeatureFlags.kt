package config

import javax.inject.Inject
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigSource

/**
 * Features switched on and off from the remote config.
 */
interface FeatureFlags : RemoteConfig {
    fun isNewMotionsEnabled(): Boolean
}

class FeatureFlagsImpl @Inject constructor(private val config: RemoteConfigSource) : FeatureFlags {
    override fun isNewMotionsEnabled(): Boolean =
        runCatching { config.getBoolean(NEW_MOTIONS_ENABLED) }.getOrDefault(false)

    override fun defaults(): Map<String, Any> = mapOf(NEW_MOTIONS_ENABLED to false)

    private companion object {
        const val NEW_MOTIONS_ENABLED = "android_new_motions_enabled"
    }
}
