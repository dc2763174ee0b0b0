package rating

import javax.inject.Inject
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigSource

/** Whether the home screen may ask for a review. */
interface RateAppConfig {
    fun isRateDialogEnabled(): Boolean
}

class RateAppConfigImpl @Inject constructor(private val config: RemoteConfigSource) : RateAppConfig, RemoteConfig {
    override fun isRateDialogEnabled(): Boolean = runCatching { config.getBoolean(RATE_DIALOG) }.getOrDefault(true)

    override fun defaults(): Map<String, Any> = mapOf(RATE_DIALOG to true)

    private companion object {
        const val RATE_DIALOG = "android_rate_dialog_enabled"
    }
}
