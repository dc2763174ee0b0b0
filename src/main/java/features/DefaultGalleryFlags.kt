/*
 * Reads the face gallery and duets flags from remote config on each access. Any exception thrown
 * by the lookup is treated as false, and both flags default to false.
 */
package features

import remoteconfig.RemoteConfigSource

class DefaultGalleryFlags(private val config: RemoteConfigSource) : GalleryFlags {
    override val isDuetsEnabled: Boolean
        get() = runCatching { config.getBoolean("android_duets_enabled") }.getOrDefault(
            false
        )

    override val isFaceGalleryEnabled: Boolean
        get() = runCatching { config.getBoolean("android_face_gallery_enabled") }.getOrDefault(
            false
        )

    override fun defaults(): Map<String, Any> = mapOf(
        "android_face_gallery_enabled" to false,
        "android_duets_enabled" to false,
    )

}
