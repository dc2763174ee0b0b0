package remoteconfig

/**
 * A group of remote-config keys with the defaults the app registers for them.
 */
interface RemoteConfig {
    fun defaults(): Map<String, Any>
}
