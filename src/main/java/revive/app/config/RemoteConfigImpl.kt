package revive.app.config

import remoteconfig.RemoteConfigSource

/**
 * Remote config wrapper that reads the Android-specific limits and falls back
 * to defaults when a value is missing or invalid
 */
class RemoteConfigImpl(val config: RemoteConfigSource) : RemoteConfig {
    override fun defaults() = mapOf(
            "android_multiface_limit" to 3L,
        )

    override fun getPhotoCompressionLimit(): Int {
        return runCatching {
            // A missing, non-Int or non-positive value yields 1024, so 0 and -5 both give 1024.
            val value = config["android_photo_compression"] as Int
            if (value <= 0) 1024 else value
        }.getOrDefault(1024)
    }

    override fun getMultifaceLimit(): Int {
        val limit = runCatching {
            // A failed lookup falls back to 3, as in defaultValues.
            config["android_multiface_limit"]
        }.getOrDefault(3L)

        return (limit as Number).toLong().toInt()
    }
}
