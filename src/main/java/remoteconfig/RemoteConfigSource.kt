package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import kotlinx.coroutines.flow.Flow

/**
 * Typed reads of the remote config, and whether its values have been activated.
 */
interface RemoteConfigSource {
    val activationFlow: Flow<Boolean>

    fun getAll(): Map<String, FirebaseRemoteConfigValue>

    fun getLong(key: String): Long

    fun getBoolean(key: String): Boolean

    fun getString(key: String): String

    /** Waits at most [timeoutMs] for activation; false when it did not come. */
    suspend fun ensureFetched(timeoutMs: Long): Boolean
}
