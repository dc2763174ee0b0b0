/*
 * Remote-config contract that exposes one flag for enabling revive counts.
 */
package app.config

import remoteconfig.RemoteConfig

interface ReviveCountConfig : RemoteConfig {
    fun isReviveCountEnabled(): Boolean
}
