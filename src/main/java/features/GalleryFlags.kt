/*
 * Remote-config-backed feature switches for the face gallery and duets.
 */
package features

import remoteconfig.RemoteConfig

interface GalleryFlags : RemoteConfig {
    val isFaceGalleryEnabled: Boolean
    val isDuetsEnabled: Boolean
}
