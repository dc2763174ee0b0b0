package cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Values kept in memory for the app's life, by key: the image processing screen leaves its
 * processing result here and the animate screen takes it up by id.
 */
class MemoryCache<K : Any, V : Any> {
    private val values = ConcurrentHashMap<K, V>()

    operator fun get(key: K): V? = values[key]

    fun put(key: K, value: V) {
        values[key] = value
    }
}
