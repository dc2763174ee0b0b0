package onboardingdata

import app.onboarding.model.OnboardingCollectionParameters
import javax.inject.Inject
import kotlinx.serialization.json.Json
import remoteconfig.RemoteConfigSource

/**
 * The collection that onboarding's carousel opens with.
 */
interface OnboardingRepository {
    fun collectionParameters(): OnboardingCollectionParameters
}

/**
 * Reads the collection from the remote config's JSON under [KEY]; a missing or unreadable value
 * gives the default collection.
 */
class OnboardingRepositoryImpl @Inject constructor(
    private val remoteConfig: RemoteConfigSource,
) : OnboardingRepository {
    override fun collectionParameters(): OnboardingCollectionParameters =
        runCatching { Json.decodeFromString<OnboardingCollectionParameters>(remoteConfig.getString(KEY)) }
            .getOrDefault(OnboardingCollectionParameters())

    private companion object {
        const val KEY = "android_onboarding_collection"
    }
}
