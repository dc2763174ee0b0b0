package revive.app.config

import remoteconfig.RemoteConfigSource

/**
 * `config[key]` as RemoteConfigImpl reads it: the key's value as an Int (0 when the key has none).
 */
operator fun RemoteConfigSource.get(key: String): Any = getLong(key).toInt()
