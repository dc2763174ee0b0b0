package revive.app.config

import remoteconfig.RemoteConfig as RemoteConfigSourceBase

/**
 * Remote config with the app's Android-specific limits
 */
interface RemoteConfig : RemoteConfigSourceBase {
    /**
     * Limits the Android app reads on top of the shared remote config.
     */
    fun getPhotoCompressionLimit(): Int
    fun getMultifaceLimit(): Int
}
