package ads

import remoteconfig.RemoteConfig

/**
 * Ad settings read from remote config, both exposed as Long.
 */
interface AdsConfig : RemoteConfig {
    /**
     * Значение параметра android_ads_free_count
     */
    val freeCount: Long

    /**
     * Частота показа рекламы
     */
    val frequency: Long
}
