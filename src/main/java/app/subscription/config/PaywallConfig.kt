package app.subscription.config

import javax.inject.Inject
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigSource
import app.domain.subscription.SubscriptionSource

/** The paywall's remote settings: whether the promo video comes first, and the layout's name. */
class PaywallConfig @Inject constructor(private val config: RemoteConfigSource) : RemoteConfig {
    val videoEnabled: Boolean
        get() = runCatching { config.getBoolean(VIDEO_ENABLED) }.getOrDefault(true)

    fun configName(source: SubscriptionSource): String =
        runCatching { config.getString(CONFIG_NAME) }.getOrDefault(DEFAULT_CONFIG)

    override fun defaults(): Map<String, Any> = mapOf(VIDEO_ENABLED to true, CONFIG_NAME to DEFAULT_CONFIG)

    private companion object {
        const val VIDEO_ENABLED = "android_paywall_video_enabled"
        const val CONFIG_NAME = "android_paywall_config_name"
        const val DEFAULT_CONFIG = "default"
    }
}
