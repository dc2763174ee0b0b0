/*
 * Reads the ads free count and frequency from a remote config source on every access, and declares
 * 3 and 1 as their defaults.
 */
package ads

import remoteconfig.RemoteConfigSource

class DefaultAdsConfig(private val config: RemoteConfigSource) : AdsConfig {
    override val freeCount: Long
        get() = config.getLong("android_ads_free_count")

    override val frequency: Long
        get() = config.getLong("android_ads_frequency")

    override fun defaults(): Map<String, Any> = mapOf(
        "android_ads_free_count" to 3,
        "android_ads_frequency" to 1,
    )

}
