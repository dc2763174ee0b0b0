/*
 * Wraps Firebase Remote Config as a RemoteConfigSource and tracks whether values have been
 * activated in a state flow. At construction, a collector launched in the application scope starts
 * a fetch-and-activate. If that throws, the state becomes inactive and collection restarts, which
 * tries the fetch again. Callers can suspend in ensureFetched until activation or a timeout, while
 * the getters read whatever values Firebase currently holds.
 */
package app.config.flow

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import javax.inject.Provider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigSource
import scope.ApplicationScope
import timber.log.Timber

class FirebaseConfigSource(
    private val remoteConfigDefaults: Provider<Set<RemoteConfig>>,
    applicationScope: ApplicationScope,
) : RemoteConfigSource {

    /**
     * Only the first fetchAndActivate call uses a zero minimum fetch interval, so it bypasses
     * throttling; later calls use 120 seconds.
     */
    private var firstFetch = true

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    private val activationState = MutableStateFlow<ActivationState>(ActivationState.Initial)
    private val valueCache = mutableMapOf<String, Any>()

    sealed class ActivationState {
        object Initial : ActivationState()
        object Fetching : ActivationState()
        object Activated : ActivationState()
        // A class rather than an object, so each assignment is a new instance and the StateFlow
        // emits even when the state was already inactive.
        class Inactive : ActivationState()
    }

    /**
     * Deduplicates, so successive Inactive instances yield only one false.
     */
    private val Flow<ActivationState>.isActivated: Flow<Boolean>
        get() = map { it == ActivationState.Activated }.distinctUntilChanged()

    private val allValuesFlow = remoteConfig::all
    /**
     * The function reference is invoked on each call, so it returns the current map rather than a
     * snapshot.
     */
    override fun getAll(): Map<String, FirebaseRemoteConfigValue> = allValuesFlow.get()

    override val activationFlow: Flow<Boolean> = activationState.isActivated

    init {
        activationState
            .onStart { refreshActivation() }
            .catch { ex ->
                activationState.value = ActivationState.Inactive()
                // Rethrowing lets retryWhen see the failure and restart collection, which runs
                // onStart and refreshActivation again.
                throw ex
            }
            .retryWhen { _, attempt ->
                delay(1000L * minOf(attempt, 10))
                true
            }
            .isActivated
            .onEach { Timber.d("remote config activated") }
            .launchIn(applicationScope)
    }

    override fun getLong(key: String) = remoteConfig.getLong(key)

    /**
     * A TimeoutCancellationException is caught by runCatching, so a timeout returns false instead
     * of throwing.
     */
    override suspend fun ensureFetched(timeoutMs: Long) = runCatching {
        withTimeout(timeoutMs) {
            activationState.filter { it == ActivationState.Activated }.first()
        }
    }.isSuccess

    private suspend fun refreshActivation() {
        // Stops restarts from starting a second fetch while one is running or after activation.
        if (activationState.value is ActivationState.Fetching || activationState.value is ActivationState.Activated) return

        activationState.value = ActivationState.Fetching
        // fetchAndActivate() is false when nothing new was activated, so the last fetch status decides then
        val activated = fetchAndActivate() ||
            remoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS
        Timber.d("isActivated: $activated")
        activationState.value = if (activated) ActivationState.Activated else ActivationState.Inactive()
    }

    suspend fun fetchAndActivate(): Boolean {
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = if (firstFetch) {
                firstFetch = false
                0
            } else {
                120
            }
            fetchTimeoutInSeconds = 30
        }

        // Later sets override earlier ones on duplicate keys, and an empty set makes reduce throw.
        val defaultFlags = remoteConfigDefaults.get().map { it.defaults() }.reduce { a, b -> a + b }

        return with(remoteConfig) {
            // Each continueWithTask step runs whether or not the previous task succeeded, so the
            // fetch is attempted even if the settings or defaults tasks fail.
            setConfigSettingsAsync(configSettings)
                .continueWithTask {
                    setDefaultsAsync(defaultFlags)
                }
                .continueWithTask {
                    // a failed defaults task can be safely ignored, default value at compile time is used
                    remoteConfig.fetchAndActivate()
                }
        }.await()
    }

    override fun getBoolean(key: String) = remoteConfig.getBoolean(key)

    override fun getString(key: String): String = remoteConfig.getString(key)
}
